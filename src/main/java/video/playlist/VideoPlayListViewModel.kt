/*
 * Loads the playlist once through the use case, exposes it to the UI as a state flow, and reports
 * teaser clicks to analytics.
 */
package video.playlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.Analytics2
import java.io.IOException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.flow.update

class VideoPlayListViewModel(
    private val videoPlayListUseCase: VideoPlayListUseCase,
) : ViewModel() {

    private val mutableState = MutableStateFlow(VideoPlayListState())

    val state: StateFlow<VideoPlayListState>
        get() = mutableState

    fun loadVideoPlayList(videoProductionId: String) {
        // Loads only while the list is empty, so once videos are stored, later calls do nothing,
        // even with another id.
        if (mutableState.value.videoPlayListVideos.isEmpty()) {
            videoPlayListUseCase.getVideoPlaylist(videoProductionId)
                .retry(2) { e -> e is IOException }
                .catch {
                    // Errors are printed and swallowed, so the state keeps its previous list.
                    it.printStackTrace()
                }
                .onEach { videos ->
                    mutableState.update {
                        it.copy(videoPlayListVideos = videos)
                    }
                }
                .launchIn(viewModelScope)
        }
    }

    fun trackTeaserClick(title: String?, index: Int) {
        val params = mapOf(
            "title" to title,
            "type" to "player",
            "position" to index,
            "element" to "text,image",
        )
        Analytics2.trackEvent("teaserClick", params)
    }

}
