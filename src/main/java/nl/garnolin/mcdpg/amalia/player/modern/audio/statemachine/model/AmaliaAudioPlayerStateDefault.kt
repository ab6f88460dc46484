package nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model

import nl.garnolin.mcdpg.amalia.player.common.playbackspeed.AmaliaPlayerSpeed
import nl.garnolin.mcdpg.amalia.player.common.volume.AmaliaPlayerVolume

/**
 * The state of a player that has not started: normal speed, full volume.
 */
object AmaliaAudioPlayerStateDefault {
    fun createState(mediaId: String): AmaliaAudioPlayerState = AmaliaAudioPlayerState(
        mediaId = mediaId,
        playbackState = AmaliaAudioPlayerPlaybackState.Inactive.Unstarted,
        playerConfigState = AmaliaAudioPlayerState.PlayerConfigState(
            speed = AmaliaPlayerSpeed(1f),
            volume = AmaliaPlayerVolume(1f),
        ),
    )
}
