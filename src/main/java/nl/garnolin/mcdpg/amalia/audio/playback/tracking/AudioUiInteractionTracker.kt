package nl.garnolin.mcdpg.amalia.audio.playback.tracking

import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventName
import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.ext.toMCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventBuilderFactory

/**
 * Reports the clicks in the full-screen audio player.
 */
class AudioUiInteractionTracker(
    private val trackingDispatcher: MCDPGTrackingDispatcher,
    private val interactionTrackingEventBuilderFactory: AmaliaInteractionTrackingEventBuilderFactory,
) {
    fun onPodcastOverlayShareClicked(mediaId: String) {
        val event = interactionTrackingEventBuilderFactory.create(
            AmaliaTrackingEventOrigin.AudioPlayer,
            AmaliaTrackingEventName(EVENT_SHARE),
            SCREEN_NAME,
        ).apply { withShareParameters(contentId = mediaId) }.build()
        trackingDispatcher.dispatch(event.toMCDPGTrackingEvent())
    }

    private companion object {
        const val SCREEN_NAME = "audio_player"
        const val EVENT_SHARE = "share"
    }
}
