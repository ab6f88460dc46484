/*
 * Drives a video frame through loading, error and content states. Construction starts resolving
 * the intent straight away, and the resolver's outcome becomes an ErrorState or a ContentState in
 * a state flow. onRetry goes back to LoadingState and then resolves again. Observers only get the
 * read-only state.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.frame

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.video.modern.data.intent.AmaliaVideoIntentResolver
import nl.garnolin.mcdpg.amalia.video.modern.data.intent.AmaliaVideoIntentResult
import nl.garnolin.mcdpg.amalia.video.modern.data.intent.MCDPGVideoIntent

internal class VideoFrameViewModel(
    private val intent: MCDPGVideoIntent,
    private val intentResolver: AmaliaVideoIntentResolver
) : ViewModel() {

    private val mutableState = MutableStateFlow<VideoFrameState>(VideoFrameState.LoadingState)
    val state: StateFlow<VideoFrameState> get() = mutableState

    init {
        loadVideo()
    }

    private fun loadVideo() {
        // The resolve runs in viewModelScope, so it is cancelled when the view model is cleared. A
        // result that is neither Failure nor Success leaves the state unchanged.
        viewModelScope.launch {
            val result = intentResolver.resolve(intent)

            if (result is AmaliaVideoIntentResult.Failure) {
                onVideoFailure(result.error)
            } else if (result is AmaliaVideoIntentResult.Success) {
                onVideoSuccess(result.playable)
            }
        }
    }

    private fun onVideoFailure(exception: AmaliaException) {
        mutableState.value = VideoFrameState.ErrorState(exception)
    }

    private fun onVideoSuccess(playable: AmaliaVideoPlayable) {
        mutableState.value = VideoFrameState.ContentState(playable)
    }

    /**
     * Each call launches a new resolve without cancelling one still running, so whichever finishes
     * last sets the state.
     */
    fun onRetry() {
        mutableState.value = VideoFrameState.LoadingState
        loadVideo()
    }
}
