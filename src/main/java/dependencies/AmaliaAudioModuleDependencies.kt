package dependencies

import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.audio.article.data.AmaliaAudioArticleDataModule
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.podcast.data.AmaliaPodcastDataModule

/**
 * The modules that the audio queue needs installed beside it: its play handlers fetch podcast
 * episodes and article audio, and check the user's access through the auth core.
 */
object AmaliaAudioModuleDependencies {
    fun requiredModules(): Set<KClass<out AmaliaModule<*>>> =
        setOf(AmaliaPodcastDataModule::class, AmaliaAudioArticleDataModule::class, AmaliaAuthCoreModule::class)
}
