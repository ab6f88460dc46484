/*
 * Builds the Koin definitions for the video UI and exposes them as a single list. The video UI
 * module is looked up once from the module registry, and its settings feed the fonts provider.
 * Tracking, the auth gate starter and the recommendations view model are assembled from bindings
 * defined elsewhere. The auth provider comes from the shared Amalia Koin instance, so that
 * instance must hold the auth core module whenever a starter is requested.
 */
package nl.garnolin.mcdpg.amalia.video.ui.di

import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventBuilderFactory
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import nl.garnolin.mcdpg.amalia.video.data.recommendation.RecommendationsRepository
import nl.garnolin.mcdpg.amalia.video.ui.AmaliaVideoUiModule
import nl.garnolin.mcdpg.amalia.video.ui.AmaliaVideoUiSettings
import nl.garnolin.mcdpg.amalia.video.ui.auth.VideoAuthGateStarter
import nl.garnolin.mcdpg.amalia.video.ui.tracking.VideoUiInteractionTracking
import nl.garnolin.mcdpg.amalia.video.ui.view.fonts.AmaliaVideoUiFontsProvider
import nl.garnolin.mcdpg.amalia.video.ui.view.recommendations.RecommendationsViewModel
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule = module {
    // Resolved once and cached; an unregistered class raises an error, and the cast assumes the
    // registered entry is of this type.
    single<AmaliaVideoUiModule> {
        (get<AmaliaModuleRegistry>().get(AmaliaVideoUiModule::class)
            ?: error("No module registered for ${AmaliaVideoUiModule::class}")) as AmaliaVideoUiModule
    }

    // Reads the settings from the cached module on each request.
    factory<AmaliaVideoUiSettings> {
        get<AmaliaVideoUiModule>().settings
    }
}

private val fontModule = module {
    single {
        // Fonts are read from the settings only once, because the provider is a single.
        AmaliaVideoUiFontsProvider(get<AmaliaVideoUiSettings>().fonts)
    }
}

private val trackingModule = module {
    single { VideoUiInteractionTracking(get<MCDPGTrackingDispatcher>(), get<AmaliaInteractionTrackingEventBuilderFactory>()) }
}

private val authModule = module {
    // A factory, so each starter repeats the shared-instance lookup.
    factory {
        VideoAuthGateStarter(
            // The auth core module lives in the shared Amalia Koin instance, not in this scope
            authProvider = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances")
                .get<AmaliaAuthCoreModule>().authProvider,
            monitor = get<Monitor>()
        )
    }
}

private val viewModelModule = module {
    factory {
        // Arguments are positional: the main dispatcher comes before the IO dispatcher.
        RecommendationsViewModel(
            get<RecommendationsRepository>(),
            get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
            get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.ioDispatcher)
        )
    }
}

/**
 * The registry, tracking dispatcher, Monitor, repository and both dispatchers must be defined in
 * the same container that loads this list.
 */
public val videoUiModules: List<Module> =
    listOf(amaliaModule, fontModule, trackingModule, authModule, viewModelModule)
