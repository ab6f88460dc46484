/*
 * Holds the tracking dispatcher and the interaction event builder factory for the video UI. The
 * overlay view model receives it as trackingUi.
 */
package nl.garnolin.mcdpg.amalia.video.ui.tracking

import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventBuilderFactory

internal class VideoUiInteractionTracking(
    private val dispatcher: MCDPGTrackingDispatcher,
    private val eventBuilderFactory: AmaliaInteractionTrackingEventBuilderFactory,
)
