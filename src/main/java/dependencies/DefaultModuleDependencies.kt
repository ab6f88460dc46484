package dependencies

import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.messaging.AmaliaMessagingModule
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.podcast.data.AmaliaPodcastDataModule
import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingModule

/**
 * The modules that the podcast bookmark module needs installed beside it: the podcast data module,
 * whose episode repository turns an episode id into the mcId that a bookmark is stored under; the
 * messaging module, through which the host shows what became of an add or remove; and tracking,
 * which reports them.
 */
object DefaultModuleDependencies {
    fun create(): Set<KClass<out AmaliaModule<*>>> =
        setOf(AmaliaPodcastDataModule::class, AmaliaMessagingModule::class, AmaliaTrackingModule::class)
}
