package nl.garnolin.mcdpg.amalia.player.modern.video.model

import nl.garnolin.mcdpg.amalia.player.common.playbackspeed.AmaliaPlayerSpeed
import nl.garnolin.mcdpg.amalia.player.common.volume.AmaliaPlayerVolume

/**
 * The state of the video player of one playable: its playback state, whether an ad or the video
 * plays, and the player's speed and volume.
 */
data class AmaliaVideoPlayerState(
    val mediaId: String,
    val playbackState: AmaliaVideoPlayerPlaybackState,
    val contentType: AmaliaVideoContentType,
    val configState: ConfigState,
) {
    data class ConfigState(
        val playbackSpeed: AmaliaPlayerSpeed,
        val volume: AmaliaPlayerVolume,
    )

    companion object {
        /**
         * The state of a player that has not started: the video (ads announce themselves when
         * loaded), normal speed, full volume.
         */
        fun default(playable: AmaliaVideoPlayable): AmaliaVideoPlayerState = AmaliaVideoPlayerState(
            mediaId = playable.mediaId,
            playbackState = AmaliaVideoPlayerPlaybackState.Inactive.Unstarted,
            contentType = AmaliaVideoContentType.VIDEO,
            configState = ConfigState(playbackSpeed = AmaliaPlayerSpeed(1f), volume = AmaliaPlayerVolume(1f)),
        )
    }
}
