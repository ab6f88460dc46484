package dependencies

import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.podcast.data.AmaliaPodcastDataModule

/**
 * The modules that the podcast bookmark module needs installed beside it: the podcast data module,
 * whose episode repository turns an episode id into the mcId that a bookmark is stored under.
 */
object DefaultModuleDependencies {
    fun create(): Set<KClass<out AmaliaModule<*>>> = setOf(AmaliaPodcastDataModule::class)
}
