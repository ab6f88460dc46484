/*
 * Declares the Koin dependency graph for the video overlay feature and exposes it as one list to
 * load. The overlay module comes from the module registry as a singleton, and its settings are
 * read from it on each request. The interaction tracker is shared, while the API and repository
 * are rebuilt on every injection. The view model combines three caller-supplied values with these
 * bindings and with Monitor, SDK settings, UI tracking, device id and dispatcher bindings declared
 * outside this list.
 */
package nl.garnolin.mcdpg.amalia.video.overlay.di

import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.video.overlay.data.OverlayRecommendationApi
import nl.garnolin.mcdpg.amalia.video.overlay.data.OverlayRecommendationRepository
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.network.di.AmaliaKoinQualifierNetwork
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventBuilderFactory
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import nl.garnolin.mcdpg.amalia.video.overlay.AmaliaVideoOverlayModule
import nl.garnolin.mcdpg.amalia.video.overlay.data.MCDPGAmaliaVideoOverlayAdProperties
import nl.garnolin.mcdpg.amalia.video.overlay.tracking.VideoOverlayInteractionTracker
import nl.garnolin.mcdpg.amalia.video.overlay.ui.AmaliaVideoOverlayViewModelFactory
import nl.garnolin.mcdpg.amalia.video.ui.tracking.VideoUiInteractionTracking
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

private val amaliaModule = module {
    // Resolved once on first injection; a missing registration throws IllegalStateException via
    // error(), and a registered entry of another type fails the cast.
    single {
        (get<AmaliaModuleRegistry>().get(AmaliaVideoOverlayModule::class)
            ?: error("No module registered for ${AmaliaVideoOverlayModule::class}"))
            as AmaliaVideoOverlayModule
    }
    // Factory, so the settings property is read again on every injection rather than cached.
    factory { get<AmaliaVideoOverlayModule>().settings }
}

private val trackingModule = module {
    single {
        VideoOverlayInteractionTracker(
            dispatcher = get<MCDPGTrackingDispatcher>(),
            eventBuilderFactory = get<AmaliaInteractionTrackingEventBuilderFactory>(),
        )
    }
}

private val repositoryModule = module {
    factory {
        // Uses the network-qualified HTTP client; deviceIdProvider is resolved by inferred
        // parameter type.
        OverlayRecommendationApi(
            httpClient = get(qualifier = AmaliaKoinQualifierNetwork.mcWorldHttpClient),
            deviceIdProvider = get(),
        )
    }

    factory {
        OverlayRecommendationRepository(
            api = get<OverlayRecommendationApi>(),
        )
    }
}

private val viewModelModule = module {
    // Parameters are destructured by position, so callers must pass parametersOf(type, assetId,
    // adProperties) in exactly this order.
    viewModel { (type: String, assetId: String, adProperties: MCDPGAmaliaVideoOverlayAdProperties) ->
        AmaliaVideoOverlayViewModelFactory(
            type = type,
            assetId = assetId,
            adProperties = adProperties,
            overlayModule = get<AmaliaVideoOverlayModule>(),
            monitor = get<Monitor>(),
            sdkSettings = get<AmaliaSdkSettings>(),
            repository = get<OverlayRecommendationRepository>(),
            trackingEventFactory = get<VideoOverlayInteractionTracker>(),
            trackingUi = get<VideoUiInteractionTracking>(),
            dispatcher = get<CoroutineDispatcher>(qualifier = AmaliaKoinQualifierUtilKotlin.mainDispatcher),
        ).create()
    }
}

/**
 * All four modules must be loaded together, since later definitions resolve types declared in
 * earlier ones.
 */
val videoOverlayModules = listOf(
    amaliaModule,
    trackingModule,
    repositoryModule,
    viewModelModule,
)
