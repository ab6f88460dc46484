/*
 * Koin modules that wire the modern video UI. The UI module is fetched from AmaliaModuleRegistry
 * once and kept as a singleton. Its settings, the auth gate, the view state mapper and the frame
 * view model are all built again on each injection. Settings come from the singleton module, so
 * they come from whatever the registry held at first lookup.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.di

import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProvider
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.video.modern.data.intent.AmaliaVideoIntentResolver
import nl.garnolin.mcdpg.amalia.video.modern.data.intent.MCDPGVideoIntent
import nl.garnolin.mcdpg.amalia.video.modern.ui.AmaliaVideoModernUiModule
import nl.garnolin.mcdpg.amalia.video.modern.ui.AmaliaVideoModernUiSettings
import nl.garnolin.mcdpg.amalia.video.modern.ui.auth.VideoAuthGate
import nl.garnolin.mcdpg.amalia.video.modern.ui.frame.VideoFrameViewModel
import nl.garnolin.mcdpg.amalia.video.modern.ui.view.VideoViewStateMapper
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The DI setup for the Amalia Video Modern UI module.
 *
 * The [VideoFrameViewModel] is created on demand from the [MCDPGVideoIntent] passed as its first parameter.
 */
val videoModernUiModules: List<Module> =
    listOf(
        module {
            // The registry is only read the first time this singleton is resolved; if nothing is
            // registered, error() throws IllegalStateException at that point.
            single<AmaliaVideoModernUiModule> {
                // The module must have been registered with the registry beforehand
                val module: AmaliaModule<*> = get<AmaliaModuleRegistry>().get(AmaliaVideoModernUiModule::class)
                    ?: error("No module registered for " + AmaliaVideoModernUiModule::class)
                // The cast throws ClassCastException if the registry returned a module of another
                // type.
                module as AmaliaVideoModernUiModule
            }
            // Being a factory, this reads the settings property from the singleton again on every
            // injection.
            factory<AmaliaVideoModernUiSettings> { get<AmaliaVideoModernUiModule>().settings }
        },
        module {
            factory {
                VideoAuthGate(
                    authProvider = get<MCDPGAuthProvider>(),
                    monitor = get<Monitor>(),
                )
            }
        },
        module {
            factory { VideoViewStateMapper(settings = get()) }
        },
        module {
            // Callers must pass the intent through parametersOf when resolving; each resolution
            // builds a new view model.
            factory<VideoFrameViewModel> { (intent: MCDPGVideoIntent) ->
                VideoFrameViewModel(
                    intent, get<AmaliaVideoIntentResolver>(),
                )
            }
        },
    )
