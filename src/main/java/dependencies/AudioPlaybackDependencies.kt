package dependencies

import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.audio.queue.AmaliaAudioQueueModule
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.podcast.data.AmaliaPodcastDataModule

/**
 * The modules that the audio playback module needs installed beside it: the queue (next and
 * previous in the full-screen player), the podcast data (episode lookups for the auth gate) and
 * the auth core (its auth provider).
 */
object AudioPlaybackDependencies {
    fun requiredModules(): Set<KClass<out AmaliaModule<*>>> =
        setOf(AmaliaAudioQueueModule::class, AmaliaPodcastDataModule::class, AmaliaAuthCoreModule::class)
}
