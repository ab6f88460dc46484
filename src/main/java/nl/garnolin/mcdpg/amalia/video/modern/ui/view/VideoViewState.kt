package nl.garnolin.mcdpg.amalia.video.modern.ui.view

import androidx.media3.common.text.Cue
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonState
import nl.garnolin.mcdpg.amalia.model.ProductionInfo
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoTracks
import nl.garnolin.mcdpg.amalia.video.modern.ui.view.model.VideoControllerSkin
import nl.garnolin.mcdpg.amalia.video.modern.ui.view.model.VideoControlsType

/**
 * The [VideoViewState] describes the current state of the video view.
 */
internal sealed interface VideoViewState {

    /**
     * Loading.
     */
    data object Loading : VideoViewState

    /**
     * Idle.
     */
    data class Idle(
        val imageUrl: String,
        val duration: Long,
        val playable: AmaliaVideoPlayable,
        val skin: VideoControllerSkin
    ) : VideoViewState

    /**
     * To be used to show (most) of the player interface.
     */
    data class Content(
        val imageUrl: String,
        val duration: Long,
        val playable: AmaliaVideoPlayable,
        val skin: VideoControllerSkin,
        val buffer: Float = 0f,
        val position: Long = 0L,
        val isLive: Boolean = false,
        val isMuted: Boolean = false,
        val isPremium: Boolean = false,
        val isBuffering: Boolean = false,
        val isFullscreen: Boolean = false,
        val isFullscreenEnabled: Boolean = false,
        val isInterfaceVisible: Boolean = false,
        val subtitleCues: List<Cue>? = null,
        val controlsType: VideoControlsType = VideoControlsType.NONE,
        val playState: AmaliaPlayButtonState = AmaliaPlayButtonState.Idle,
        val tracks: AmaliaVideoTracks = AmaliaVideoTracks.EMPTY
    ) : VideoViewState

    /**
     * Ended.
     */
    data class Ended(
        val imageUrl: String,
        val playable: AmaliaVideoPlayable,
        val recommendations: List<ProductionInfo>
    ) : VideoViewState

    /**
     * Error.
     */
    data class Error(
        val exception: AmaliaException,
        val playable: AmaliaVideoPlayable
    ) : VideoViewState
}
