/*
 * Keeps the podcast home screen state as Compose-observable values and loads the home sections
 * when built and whenever asked. Each load runs the sections use case on the injected IO
 * dispatcher. On success it replaces the sections; on failure it stores the throwable and leaves
 * the previous sections on screen. Click handlers only forward to the home tracking reducer with
 * the current sections. Removing a continue-listening item resets its progress and then reloads.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.destination.podcast.AmaliaPodcastDestinationUiSettings
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.HomeSectionData
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.GetPodcastDestinationHomeSectionsUseCase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.ResetPodcastProgressUseCase
import nl.garnolin.mcdpg.amalia.destination.podcast.tracking.PodcastDestinationInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.destination.podcast.tracking.PodcastDestinationInteractionTrackingReducerHome
import nl.garnolin.mcdpg.amalia.sdk.result.AmaliaResult

internal class HomeViewModel(
    private val getPodcastDestinationHomeSections: GetPodcastDestinationHomeSectionsUseCase,
    private val ioDispatcher: CoroutineDispatcher,
    private val tracking: PodcastDestinationInteractionTrackingReducer,
    private val trackingReducer: PodcastDestinationInteractionTrackingReducerHome,
    private val resetPodcastProgress: ResetPodcastProgressUseCase,
    moduleSettings: AmaliaPodcastDestinationUiSettings,
) : ViewModel() {

    /**
     * A null toolbar text becomes an empty string, so the UI never receives null.
     */
    val toolbarText = moduleSettings.toolbarText.orEmpty()

    var sections by mutableStateOf(listOf<HomeSectionData>())
        private set

    var error by mutableStateOf<Throwable?>(null)
        private set

    /**
     * Building the model starts the first load and records one home page view; later refreshes do
     * not track again.
     */
    init {
        load()
        trackHomePage()
    }

    fun refresh() {
        load()
    }

    fun onContinueListeningItemClick(
        id: String,
        position: Int,
    ) {
        trackingReducer.onContinueListeningItemClick(id = id, position = position, sections = sections)
    }

    fun onContinueListeningItemRemove(id: String) {
        trackingReducer.onContinueListeningItemRemove()
        // The reset and the reload run one after the other in the same coroutine, so the new
        // sections are fetched only after the progress reset has returned.
        viewModelScope.launch {
            resetPodcastProgress(id = id)
            load()
        }
    }

    fun onPodcastHighlightClick(
        id: String,
        position: Int,
    ) {
        trackingReducer.onPodcastHighlightClick(id = id, position = position, sections = sections)
    }

    fun onPodcastAlbumClick(
        id: String,
        position: Int,
    ) {
        trackingReducer.onPodcastAlbumClick(id = id, position = position, sections = sections)
    }

    fun onEpisodeClick(
        id: String,
        position: Int,
    ) {
        trackingReducer.onEpisodeClick(id = id, position = position, sections = sections)
    }

    fun onErrorConsumed(exception: Throwable) {
        // The error is cleared only if the one passed in equals the current error, so a newer
        // error set by a later load is not lost.
        if (error == exception) {
            error = null
        }
    }

    private fun load() {
        viewModelScope.launch {
            // The old error is cleared at the start, so the UI stops showing it while the new
            // request runs. A result that is neither Success nor Failure changes neither value.
            error = null
            val result = withContext(ioDispatcher) { getPodcastDestinationHomeSections() }
            if (result is AmaliaResult.Success) {
                sections = result.value
            } else if (result is AmaliaResult.Failure) {
                error = result.e
            }
        }
    }

    private fun trackHomePage() {
        tracking.onPodcastHomePage()
    }
}
