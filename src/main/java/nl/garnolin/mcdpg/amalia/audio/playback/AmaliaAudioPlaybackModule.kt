package nl.garnolin.mcdpg.amalia.audio.playback

import android.content.Context
import dependencies.AudioPlaybackDependencies
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module
import kotlin.reflect.KClass

/**
 * The DSL lambda runs on a fresh Builder, and the settings are built before the superclass
 * receives them.
 */
public class AmaliaAudioPlaybackModule(settingsBuilder: AmaliaAudioPlaybackSettings.Builder.() -> Unit) :
    AmaliaModule<AmaliaAudioPlaybackSettings>(AmaliaAudioPlaybackSettings.Builder().apply(settingsBuilder).build()) {

    override fun install(context: Context) {
    }

    override fun onRegistered() {
    }

    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = AudioPlaybackDependencies.requiredModules()

    override fun provideKoinModules(): List<Module> = emptyList()
}
