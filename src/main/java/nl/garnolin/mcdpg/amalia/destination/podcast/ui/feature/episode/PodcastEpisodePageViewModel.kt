/*
 * Loads one podcast episode page when the view model is built and exposes it as a state flow that
 * starts at Loading and becomes Content on each successful emission from the page use case.
 * Failures are reported and kept in a separate Compose state slot, so the last Content stays on
 * screen. The screen reads the error with getError and clears it with onErrorConsumed or onRetry.
 * Page-load tracking fires at most once per instance, and bookmark toggles go straight to the
 * bookmark use case and the tracking reducer.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.episode

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.BookmarkToggleUsecase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.model.AmaliaPodcastEpisodePage
import nl.garnolin.mcdpg.amalia.destination.podcast.data.model.AmaliaPodcastHeroData
import nl.garnolin.mcdpg.amalia.destination.podcast.data.model.AmaliaPodcastPageData
import nl.garnolin.mcdpg.amalia.destination.podcast.data.reporting.AmaliaPodcastDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.podcast.data.usecase.AmaliaPodcastEpisodePageUseCase
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.AmaliaDestinationPodcastUiSettings
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.share.ShareRequest
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.tracking.PodcastDestinationInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class PodcastEpisodePageViewModel(
    private val episodeId: String,
    private val bookmarkUseCase: BookmarkToggleUsecase,
    private val pageUseCase: AmaliaPodcastEpisodePageUseCase,
    private val reporting: AmaliaPodcastDestinationReporting,
    private val trackingReducer: PodcastDestinationInteractionTrackingReducer,
    uiSettings: AmaliaDestinationPodcastUiSettings):
    ViewModel() {

    /**
     * Only onSuccess writes here, so a failure leaves whatever state was last shown.
     */
    private val mutableState: MutableStateFlow<PodcastEpisodePageState> =
        MutableStateFlow(PodcastEpisodePageState.Loading)

    /**
     * Held as Compose snapshot state so a composable reading getError recomposes when the error is
     * set or cleared.
     */
    private val errorDelegate = mutableStateOf<Throwable?>(null)

    private val isBookmarkingEnabled: Boolean = uiSettings.isBookmarkingEnabled

    init{
        loadPage()
    }

    /**
     * Returns null when the page has no share info; the image comes from the first hero item in
     * featured, or is null if there is none.
     */
    private fun getShareRequest(page: AmaliaPodcastEpisodePage): ShareRequest? = page.data.shareInfo?.let {
        ShareRequest(
            url = it.url,
            title = it.title,
            imageUrl = page.data.featured.filterIsInstance<AmaliaPodcastHeroData>().firstOrNull()?.imageUrl
        )
    }

    private fun loadPage(){
        viewModelScope.launch {
            // Every emission, success or failure, is handled in order as it arrives until the flow
            // completes.
            pageUseCase.invoke(episodeId, isBookmarkingEnabled).collect { result ->
                when (result) {
                    is AmaliaResult.Failure -> onFailure(result.e)
                    is AmaliaResult.Success -> onSuccess(result.value)
                }
            }
        }
    }

    private var isPageTracked: Boolean = false
    private fun onPageLoaded(pageData: AmaliaPodcastPageData) {
        // Prevent double tracking when retrying
        if (isPageTracked) return
        // The flag is set only when metadata exists, so a page loaded without metadata leaves
        // tracking open for a later success.
        pageData.metaData?.let {
            trackingReducer.onPageLoad(it)
            isPageTracked = true
        }
    }

    private fun onSuccess(page: AmaliaPodcastEpisodePage) {
        mutableState.update {
            PodcastEpisodePageState.Content(
                pageData = page.data,
                shareRequest = getShareRequest(page),
                isBookmarked = page.isBookmarked
            )
        }
        onPageLoaded(page.data)
    }

    private fun onFailure(throwable: Throwable) {
        reporting.handleException(throwable)
        setError(throwable)
    }

    private fun setError(e: Throwable?) {
        errorDelegate.value = e
    }

    public fun getError(): Throwable? = errorDelegate.value

    public fun getState(): StateFlow<PodcastEpisodePageState> = mutableState

    public fun onErrorConsumed(throwable: Throwable) {
        // Compares by equality so that consuming an older error does not clear a newer one set in
        // the meantime.
        if (getError() == throwable) {
            setError(null)
        }
    }

    /**
     * Clears the error before reloading; the state keeps its last value rather than going back to
     * Loading.
     */
    public fun onRetry(){
        setError(null)
        loadPage()
    }

    public fun onToggleBookmark(isBookmarked: Boolean) {
        viewModelScope.launch {
            // The argument is the current bookmark status, so false adds a bookmark and true
            // removes it; the page state is not changed here.
            if(!isBookmarked){
                bookmarkUseCase.addBookmark(episodeId)
                trackingReducer.onBookmarkChanged(episodeId, true)
            }else{
                bookmarkUseCase.removeBookmark(episodeId)
                trackingReducer.onBookmarkChanged(episodeId, false)
            }
        }
    }

}
