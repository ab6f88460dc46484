/*
 * Defines the audio queue module: it builds settings from the caller's lambda, supplies the queue
 * Koin modules and required dependencies, and starts the auto-play observer once installation
 * completes, but only when AutoPlayNext is enabled.
 */
package nl.garnolin.mcdpg.amalia.audio.queue

import android.content.Context
import dependencies.AmaliaAudioModuleDependencies
import nl.garnolin.mcdpg.amalia.audio.queue.autoplay.AutoPlayTriggerObserver
import nl.garnolin.mcdpg.amalia.audio.queue.di.getPlayerModernQueueModules
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module
import kotlin.reflect.KClass

/**
 * The caller's lambda configures a fresh Builder before build, so any option it leaves unset keeps
 * the Builder's default.
 */
class AmaliaAudioQueueModule(
    settingsBuilder: (AmaliaAudioQueueSettings.Builder) -> Unit,
) : AmaliaModule<AmaliaAudioQueueSettings>(
    settings = AmaliaAudioQueueSettings.Builder().also(settingsBuilder).build(),
) {

    override fun install(context: Context) {
        // Empty
    }

    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> {
        return AmaliaAudioModuleDependencies.requiredModules()
    }

    override fun onRegistered() {
        // Empty
    }

    override fun onInstallationCompleted() {
        // Runs the parent's completion step before the observer is started.
        super.onInstallationCompleted()
        if (settings.features.contains(AmaliaAudioQueueFeature.AutoPlayNext)) {
            AmaliaKoinContext.instance.requireKoin("Inject koin instances").get<AutoPlayTriggerObserver>().start()
        }
    }

    override fun provideKoinModules(): List<Module> = getPlayerModernQueueModules()
}
