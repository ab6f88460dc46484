/*
 * Three mutually exclusive states a video frame can show: loading, a failure carrying its
 * exception, or a playable ready for playback.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.frame

import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoPlayable

sealed interface VideoFrameState {
    data object LoadingState : VideoFrameState
    data class ErrorState(val exception: AmaliaException) : VideoFrameState
    data class ContentState(val playable: AmaliaVideoPlayable) : VideoFrameState
}
