/*
 * Listens on the shared Media3 player. Each callback turns one player event into one state action
 * passed to onStateAction, so the state machine hears about playback, errors, seeks, speed and
 * volume.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.listener

import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import nl.garnolin.mcdpg.amalia.player.common.playbackspeed.AmaliaPlayerSpeed
import nl.garnolin.mcdpg.amalia.player.common.volume.AmaliaPlayerVolume
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerStateAction

/**
 * Turns the shared player's events into state actions for the current playable's state machine.
 */
internal class AudioStateActionPlayerListener(
    private val player: Player,
    private val onStateAction: (AmaliaAudioPlayerStateAction) -> Unit,
) : Player.Listener {

    /**
     * Both callbacks send the full pair and read the other half from the player, so either change
     * gives the current playback state and playing flag.
     */
    override fun onPlaybackStateChanged(playbackState: Int) = onPlayerStateChange(playbackState, player.isPlaying)

    override fun onIsPlayingChanged(isPlaying: Boolean) = onPlayerStateChange(player.playbackState, isPlaying)

    // A failed player goes idle with its error: the Error state stands until it is prepared again.
    private fun onPlayerStateChange(playbackState: Int, isPlaying: Boolean) {
        if (playbackState == Player.STATE_IDLE && player.playerError != null) return
        onStateAction(AmaliaAudioPlayerStateAction.PlayerStateChange(playbackState, isPlaying))
    }

    override fun onPlayerError(error: PlaybackException) {
        onStateAction(AmaliaAudioPlayerStateAction.Error(error))
    }

    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
        // Only seeks become Seek actions; other position jumps, such as automatic item
        // transitions, are ignored.
        if (reason == Player.DISCONTINUITY_REASON_SEEK) {
            onStateAction(AmaliaAudioPlayerStateAction.Seek(newPosition.positionMs))
        }
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        // Only the speed is passed on; the pitch is dropped.
        onStateAction(AmaliaAudioPlayerStateAction.SetPlaybackSpeed(AmaliaPlayerSpeed(playbackParameters.speed)))
    }

    override fun onVolumeChanged(volume: Float) {
        // The player's volume is wrapped as it is.
        onStateAction(AmaliaAudioPlayerStateAction.SetVolume(AmaliaPlayerVolume(volume)))
    }
}
