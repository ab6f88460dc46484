/*
 * Registers the audio playback module with settings built from the caller's block, and declares
 * its required modules and Koin modules. Once installation completes, it pulls an intent factory
 * and a session activity holder from the Amalia Koin root scope and connects them. The file-level
 * opt-in covers the internal scope registry used by that lookup.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package nl.garnolin.mcdpg.amalia.audio.playback

import android.content.Context
import dependencies.AudioPlaybackDependencies
import nl.garnolin.mcdpg.amalia.audio.playback.di.audioPlaybackModules
import nl.garnolin.mcdpg.amalia.audio.playback.intent.MCDPGAudioIntentFactory
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.SessionActivityHolder
import org.koin.core.module.Module
import kotlin.reflect.KClass

public class AmaliaAudioPlaybackModule(settingsBuilder: AmaliaAudioPlaybackSettings.Builder.() -> Unit) :
    AmaliaModule<AmaliaAudioPlaybackSettings>(AmaliaAudioPlaybackSettings.Builder().apply(settingsBuilder).build()) {

    // Resolves an instance from the root scope of the Amalia Koin context.
    private inline fun <reified T : Any> get(): T =
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").scopeRegistry.rootScope
            .get(T::class, null, null)

    override fun install(context: Context) {
    }

    override fun onRegistered() {
    }

    /**
     * Lookups from Koin happen only at this stage, because install and onRegistered do nothing.
     */
    override fun onInstallationCompleted() {
        setupSessionActivityHolder()
    }

    private fun setupSessionActivityHolder() {
        val factory: MCDPGAudioIntentFactory = get()
        val holder = get<SessionActivityHolder>()
        // Stores a reference to the factory method rather than an intent built now, so the holder
        // decides when to create intents.
        holder.createIntent = factory::createAudioPlayerIntent
    }

    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = AudioPlaybackDependencies.requiredModules()

    override fun provideKoinModules(): List<Module> = audioPlaybackModules
}
