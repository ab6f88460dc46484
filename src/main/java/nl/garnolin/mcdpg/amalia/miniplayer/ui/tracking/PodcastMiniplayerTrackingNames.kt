package nl.garnolin.mcdpg.amalia.miniplayer.ui.tracking

import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventName

/**
 * The names of the miniplayer's click events.
 */
internal object PodcastMiniplayerTrackingNames {
    val close = AmaliaTrackingEventName("close")
    val openFullscreen = AmaliaTrackingEventName("open_fullscreen")
}
