package nl.garnolin.mcdpg.amalia.video.overlay.ui

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.video.overlay.AmaliaVideoOverlaySettings
import nl.garnolin.mcdpg.amalia.video.overlay.data.MCDPGAmaliaVideoOverlayAdProperties
import nl.garnolin.mcdpg.amalia.video.overlay.data.OverlayRecommendationRepository
import nl.garnolin.mcdpg.amalia.video.overlay.tracking.VideoOverlayInteractionTracker
import nl.garnolin.mcdpg.amalia.video.ui.tracking.VideoUiInteractionTracking

/**
 * The overlay's state holder for one video ([type], [assetId]).
 */
internal class AmaliaVideoOverlayViewModel(
    val type: String,
    val assetId: String,
    val adProperties: MCDPGAmaliaVideoOverlayAdProperties,
    val settings: AmaliaVideoOverlaySettings,
    private val monitor: Monitor,
    private val sdkSettings: AmaliaSdkSettings,
    private val repository: OverlayRecommendationRepository,
    private val trackingEventFactory: VideoOverlayInteractionTracker,
    private val trackingUi: VideoUiInteractionTracking,
    private val dispatcher: CoroutineDispatcher,
) : ViewModel()
