/*
 * Holds the tracking dispatcher and the interaction event builder factory for the video overlay.
 * The overlay view model receives it as trackingEventFactory.
 */
package nl.garnolin.mcdpg.amalia.video.overlay.tracking

import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventBuilderFactory

internal class VideoOverlayInteractionTracker(
    private val dispatcher: MCDPGTrackingDispatcher,
    private val eventBuilderFactory: AmaliaInteractionTrackingEventBuilderFactory,
)
