package nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model

import androidx.media3.common.PlaybackException
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayerPlaybackSpeed
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayerVolume

/**
 * What happened to an audio player: a command of its user or an event of the media player.
 */
sealed interface AmaliaAudioPlayerStateAction {

    /**
     * The media player's state changed.
     *
     * @property state a Player.STATE_* value
     * @property isPlaying whether the media player plays
     */
    data class PlayerStateChange(val state: Int, val isPlaying: Boolean) : AmaliaAudioPlayerStateAction

    data class Error(val exception: PlaybackException) : AmaliaAudioPlayerStateAction

    data class Progress(
        val position: Long,
        val duration: Long,
        val bufferedFraction: Float,
        val isLive: Boolean,
    ) : AmaliaAudioPlayerStateAction

    data object Pause : AmaliaAudioPlayerStateAction

    data class Seek(val position: Long) : AmaliaAudioPlayerStateAction

    data class SetPlaybackSpeed(val speed: AmaliaAudioPlayerPlaybackSpeed) : AmaliaAudioPlayerStateAction

    data class SetVolume(val volume: AmaliaAudioPlayerVolume) : AmaliaAudioPlayerStateAction

    data object Stop : AmaliaAudioPlayerStateAction

    data object Release : AmaliaAudioPlayerStateAction
}
