/*
 * Assembles AmaliaVideoOverlayViewModel for one video. The per-video type, asset id and ad
 * properties arrive together with the shared collaborators. create passes all of these through
 * unchanged, except settings, which it takes from the overlay module.
 */
package nl.garnolin.mcdpg.amalia.video.overlay.ui

import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.video.overlay.AmaliaVideoOverlayModule
import nl.garnolin.mcdpg.amalia.video.overlay.data.MCDPGAmaliaVideoOverlayAdProperties
import nl.garnolin.mcdpg.amalia.video.overlay.data.OverlayRecommendationRepository
import nl.garnolin.mcdpg.amalia.video.overlay.tracking.VideoOverlayInteractionTracker
import nl.garnolin.mcdpg.amalia.video.ui.tracking.VideoUiInteractionTracking

/**
 * Builds the overlay view model for one video, with the overlay module's current settings.
 */
internal class AmaliaVideoOverlayViewModelFactory(
    private val type: String,
    private val assetId: String,
    private val adProperties: MCDPGAmaliaVideoOverlayAdProperties,
    private val overlayModule: AmaliaVideoOverlayModule,
    private val monitor: Monitor,
    private val sdkSettings: AmaliaSdkSettings,
    private val repository: OverlayRecommendationRepository,
    private val trackingEventFactory: VideoOverlayInteractionTracker,
    private val trackingUi: VideoUiInteractionTracking,
    private val dispatcher: CoroutineDispatcher,
) {
    /**
     * Reads overlayModule.settings on every call rather than once when the factory is built. Each
     * call returns a new view model holding the same type, asset id, ad properties and
     * collaborator instances.
     */
    fun create(): AmaliaVideoOverlayViewModel = AmaliaVideoOverlayViewModel(
        type = type,
        assetId = assetId,
        adProperties = adProperties,
        settings = overlayModule.settings,
        monitor = monitor,
        sdkSettings = sdkSettings,
        repository = repository,
        trackingEventFactory = trackingEventFactory,
        trackingUi = trackingUi,
        dispatcher = dispatcher,
    )
}
