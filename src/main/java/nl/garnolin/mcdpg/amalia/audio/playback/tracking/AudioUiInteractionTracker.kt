/*
 * Turns clicks in the audio player and the playlist embed into tracking events and sends them on.
 * Each method asks the builder factory for an event with origin AudioPlayer, an event name and a
 * screen name, adds any share or teaser parameters, builds it, converts it to the MCDPG format and
 * hands it to the dispatcher. The only state shared between the methods is the private name
 * constants.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.tracking

import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventName
import nl.garnolin.mcdpg.amalia.tracking.data.AmaliaTrackingEventOrigin
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.ext.toMCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventBuilderFactory

/**
 * Reports the clicks in the full-screen audio player and in the podcast playlist embed.
 */
class AudioUiInteractionTracker(
    private val trackingDispatcher: MCDPGTrackingDispatcher,
    private val interactionTrackingEventBuilderFactory: AmaliaInteractionTrackingEventBuilderFactory,
) {
    /**
     * The share event carries the shared episode's [mediaId] as its content id and is filed under
     * the player screen, not the embed.
     */
    fun onPodcastOverlayShareClicked(mediaId: String) {
        val event = interactionTrackingEventBuilderFactory.create(
            AmaliaTrackingEventOrigin.AudioPlayer,
            AmaliaTrackingEventName(EVENT_SHARE),
            SCREEN_NAME,
        ).apply { withShareParameters(contentId = mediaId) }.build()
        trackingDispatcher.dispatch(event.toMCDPGTrackingEvent())
    }

    /**
     * The playlist embed's menu opened or closed the playlist's description.
     */
    fun onPodcastPlaylistDescriptionClicked() {
        val event = interactionTrackingEventBuilderFactory.create(
            AmaliaTrackingEventOrigin.AudioPlayer,
            AmaliaTrackingEventName(EVENT_PLAYLIST_DESCRIPTION),
            SCREEN_NAME_PLAYLIST_EMBED,
        ).build()
        trackingDispatcher.dispatch(event.toMCDPGTrackingEvent())
    }

    /**
     * An episode of the playlist embed was tapped; [position] counts from 1.
     */
    fun onPodcastPlaylistItemClicked(mediaId: String, position: Int) {
        val event = interactionTrackingEventBuilderFactory.create(
            AmaliaTrackingEventOrigin.AudioPlayer,
            AmaliaTrackingEventName(EVENT_PLAYLIST_ITEM),
            SCREEN_NAME_PLAYLIST_EMBED,
        ).apply {
            // The list name is the embed's screen name, and [position] is passed through
            // unchanged, so callers must already count from 1.
            withTeaserParameters(contentId = mediaId, list = SCREEN_NAME_PLAYLIST_EMBED, positionItemInList = position)
        }.build()
        trackingDispatcher.dispatch(event.toMCDPGTrackingEvent())
    }

    /**
     * Screen and event names as they appear in the tracking data; renaming one changes what the
     * reports receive.
     */
    private companion object {
        const val SCREEN_NAME = "audio_player"
        const val SCREEN_NAME_PLAYLIST_EMBED = "podcast_playlist_embed"
        const val EVENT_SHARE = "share"
        const val EVENT_PLAYLIST_DESCRIPTION = "description"
        const val EVENT_PLAYLIST_ITEM = "teaser_click"
    }
}
