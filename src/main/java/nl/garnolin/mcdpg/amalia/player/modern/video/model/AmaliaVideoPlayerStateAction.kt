package nl.garnolin.mcdpg.amalia.player.modern.video.model

import androidx.media3.common.PlaybackException
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import gj.SubtitleCues
import nl.garnolin.mcdpg.amalia.player.common.playbackspeed.AmaliaPlayerSpeed
import nl.garnolin.mcdpg.amalia.player.common.volume.AmaliaPlayerVolume

/**
 * What happened to a video player: a command of its user, an event of the media player or of the
 * ads loader.
 */
sealed interface AmaliaVideoPlayerStateAction {

    data class AdError(val event: AdErrorEvent) : AmaliaVideoPlayerStateAction

    data class AdStateChange(val event: AdEvent) : AmaliaVideoPlayerStateAction

    data class SubtitleCuesChanged(val cues: SubtitleCues) : AmaliaVideoPlayerStateAction

    data class PlayerError(val exception: PlaybackException) : AmaliaVideoPlayerStateAction

    /**
     * @property state a Player.STATE_* value
     * @property isPlaying whether the media player plays
     */
    data class PlayerStateChange(val state: Int, val isPlaying: Boolean) : AmaliaVideoPlayerStateAction

    data class Progress(
        val position: Long,
        val duration: Long,
        val bufferedFraction: Float,
        val isLive: Boolean,
    ) : AmaliaVideoPlayerStateAction

    data object Pause : AmaliaVideoPlayerStateAction

    data class Seek(val position: Long) : AmaliaVideoPlayerStateAction

    /**
     * @property targetState the playback state that the change leads to, when known
     */
    data class SetPlaybackSpeed(
        val speed: AmaliaPlayerSpeed,
        val targetState: AmaliaVideoPlayerPlaybackState? = null,
    ) : AmaliaVideoPlayerStateAction

    data class SetVolume(
        val volume: AmaliaPlayerVolume,
        val targetState: AmaliaVideoPlayerPlaybackState? = null,
    ) : AmaliaVideoPlayerStateAction

    data object Stop : AmaliaVideoPlayerStateAction

    data object Release : AmaliaVideoPlayerStateAction
}
