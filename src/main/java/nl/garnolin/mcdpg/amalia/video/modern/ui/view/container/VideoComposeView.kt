/*
 * A Compose host view that draws the video area from two Compose-observed states pushed in from
 * View code. setPlayerState chooses which full-size container is shown for the current
 * VideoViewState. setTrackPickerState shows or hides the track picker alongside that container.
 * The containers and the picker all receive the controller set through setController, and nothing
 * renders until that controller exists.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.view.container

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import nl.garnolin.mcdpg.amalia.video.modern.ui.track.VideoTrackPicker
import nl.garnolin.mcdpg.amalia.video.modern.ui.track.VideoTrackPickerState
import nl.garnolin.mcdpg.amalia.video.modern.ui.view.VideoViewState
import nl.garnolin.mcdpg.amalia.video.modern.ui.view.model.VideoController

internal class VideoComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AbstractComposeView(context, attrs) {

    private var controller: VideoController? = null

    /**
     * These fields are backed by mutableStateOf, so assigning them from the setters below
     * schedules recomposition of Content without any explicit invalidate.
     */
    private var mutableVideoState: VideoViewState by mutableStateOf(VideoViewState.Loading)
    private var mutableTrackPickerState: VideoTrackPickerState by mutableStateOf(VideoTrackPickerState.Hidden)

    @Composable
    override fun Content() {
        // The controller is a plain field rather than Compose state, so setting it after the first
        // composition takes effect only at the next recomposition, for example after
        // setPlayerState is called.
        val controller = controller ?: return

        when (val videoState = mutableVideoState) {
            is VideoViewState.Idle -> VideoIdleContainer(
                controller = controller,
                state = videoState,
                modifier = Modifier.fillMaxSize(),
            )

            is VideoViewState.Error -> VideoErrorContainer(
                controller = controller,
                state = videoState,
                modifier = Modifier.fillMaxSize(),
            )

            is VideoViewState.Content -> VideoContentContainer(
                controller = controller,
                state = videoState,
                modifier = Modifier.fillMaxSize(),
            )

            is VideoViewState.Ended -> VideoEndedContainer(
                controller = controller,
                state = videoState,
                modifier = Modifier.fillMaxSize(),
            )

            // Loading and any other unmatched state leave the video area empty.
            VideoViewState.Loading -> {}

            else -> {}
        }

        // The picker is chosen independently of the video state, so it can be visible during any
        // of them, including Loading.
        when (val trackPickerState = mutableTrackPickerState) {
            VideoTrackPickerState.Hidden -> {}
            is VideoTrackPickerState.Visible -> VideoTrackPicker(
                controller = controller,
                state = trackPickerState,
            )
        }
    }

    fun setController(controller: VideoController) {
        this.controller = controller
    }

    fun setPlayerState(state: VideoViewState) {
        mutableVideoState = state
    }

    fun setTrackPickerState(state: VideoTrackPickerState) {
        mutableTrackPickerState = state
    }
}
