/*
 * Adapts Media3 player callbacks into AmaliaVideoPlayerStateAction values sent to one onAction
 * callback: playback state and isPlaying changes, speed, volume, errors and subtitle cues. Each
 * override calls the base logging listener first and then dispatches, so the base sees each event
 * before the action is sent.
 */
package nl.garnolin.mcdpg.amalia.player.modern.video.player

import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.text.CueGroup
import nl.garnolin.mcdpg.amalia.player.common.playbackspeed.AmaliaPlayerSpeed
import nl.garnolin.mcdpg.amalia.player.common.volume.AmaliaPlayerVolume
import nl.garnolin.mcdpg.amalia.player.modern.core.common.AmaliaLoggingMedia3PlayerListener
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoPlayerStateAction

class VideoPlayerListener(
    private val exoPlayer: Player,
    private val onAction: (AmaliaVideoPlayerStateAction) -> Unit
) : AmaliaLoggingMedia3PlayerListener() {

    /**
     * Fixed at true, so logging here does not hang on a flag the way the ad listener's does.
     */
    override fun shouldLog(): Boolean = true

    /**
     * Reads the current playbackState from the player so the action carries both fields. One
     * Media3 transition can fire both this and onPlaybackStateChanged, which gives two
     * PlayerStateChange actions in a row.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)

        onAction.invoke(
            AmaliaVideoPlayerStateAction.PlayerStateChange(
                state = exoPlayer.playbackState,
                isPlaying = isPlaying
            )
        )
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        super.onPlaybackParametersChanged(playbackParameters)

        // Speed and volume changes reported by the player are both sent with a null targetState.
        onAction.invoke(
            AmaliaVideoPlayerStateAction.SetPlaybackSpeed(
                speed = AmaliaPlayerSpeed(
                    value = playbackParameters.speed
                ),
                targetState = null
            )
        )
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)

        onAction.invoke(
            AmaliaVideoPlayerStateAction.PlayerStateChange(
                state = playbackState,
                isPlaying = exoPlayer.isPlaying
            )
        )
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)

        onAction.invoke(
            AmaliaVideoPlayerStateAction.PlayerError(
                exception = error
            )
        )
    }

    override fun onVolumeChanged(volume: Float) {
        super.onVolumeChanged(volume)

        onAction.invoke(
            AmaliaVideoPlayerStateAction.SetVolume(
                volume = AmaliaPlayerVolume(
                    value = volume
                ),
                targetState = null
            )
        )
    }

    /**
     * Forwards the cue list as given; Media3 sends an empty group when no subtitle should show, so
     * the action may carry an empty list.
     */
    override fun onCues(cueGroup: CueGroup) {
        super.onCues(cueGroup)

        onAction.invoke(
            AmaliaVideoPlayerStateAction.SubtitleCuesChanged(
                cues = cueGroup.cues
            )
        )
    }
}
