/*
 * Backs the podcast detail screen. It builds a paged flow of detail items from the use case, and
 * while mapping each item it records the hero, the first episode and the share info, ends
 * refreshing and tracks the page load once. The screen reads Compose state for the flow, the
 * refresh flag, the info overlay and the share info, and `refresh()` swaps in a new flow.
 * Bookmarks load at creation, and toggling calls the add or remove use case on `mainDispatcher`.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.map
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.PodcastEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailPageItem
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.BookmarkToggleUsecase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.GetDetailItemsUseCase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.reporting.AmaliaPodcastDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.AmaliaDestinationPodcastUiSettings
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.DefaultFavouritesViewModel
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesViewModel
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.overlay.PodcastInfo
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.share.ShareRequest
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.tracking.PodcastDestinationInteractionTrackingReducerDetail
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite
import nl.garnolin.mcdpg.amalia.podcast.bookmark.MCDPGPodcastBookmarkProvider

/**
 * Favourites calls are forwarded to `favouritesViewModel` through Kotlin interface delegation.
 */
internal class DetailViewModel(
    private val podcastId: String,
    private val getDetailPageItems: GetDetailItemsUseCase,
    private val podcastBookmarkProvider: MCDPGPodcastBookmarkProvider,
    private val podcastReporting: AmaliaPodcastDestinationReporting,
    private val mainDispatcher: CoroutineDispatcher,
    private val bookmarkUseCase: BookmarkToggleUsecase,
    private val favouritesViewModel: DefaultFavouritesViewModel,
    private val tracking: PodcastDestinationInteractionTrackingReducerDetail,
    moduleSettings: AmaliaDestinationPodcastUiSettings
) : ViewModel(),
    FavouritesViewModel by favouritesViewModel {

    /**
     * Set once by the paging map and not cleared by `refresh()`.
     */
    var firstEpisode: DetailPageItem.Episode? = null
        private set

    /**
     * Read once at construction and passed to the use case for every flow this instance builds.
     */
    val isBookmarkingEnabled: Boolean = moduleSettings.isBookmarkingEnabled

    /**
     * When this is non-null, the description overlay is showing; `showPodcastInfo` sets it and
     * `hideDescription` clears it.
     */
    var displayedPodcastInfo: PodcastInfo? by mutableStateOf(null)
        private set

    /**
     * The side effects below run only as items are mapped during collection, not when the flow is
     * created; `catch` reports upstream errors and then ends the flow.
     */
    private fun createPagingDataFlow(): Flow<PagingData<DetailPageItem>> {
        return getDetailPageItems(podcastId, isBookmarkingEnabled, viewModelScope)
            .catch { e -> podcastReporting.handleException(e) }
            .map { pagingData ->
                pagingData.map { detailPageItem ->
                    if (isRefreshing) isRefreshing = false

                    // The null check limits page-load tracking to the first Hero per instance,
                    // even across refreshes.
                    if (detailPageItem is DetailPageItem.Hero && hero == null) {
                        hero = detailPageItem
                        trackPageLoad(hero!!.title)
                    }
                    if (detailPageItem is DetailPageItem.Episode && firstEpisode == null) {
                        firstEpisode = detailPageItem
                    }

                    // Each ShareInfo overwrites the last, so the latest one mapped wins.
                    if (detailPageItem is DetailPageItem.ShareInfo) {
                        shareInfo = detailPageItem
                    }

                    detailPageItem
                }
            }
    }

    /**
     * Held as Compose state so that replacing it in `refresh()` makes the UI collect the new flow.
     */
    var detailPagingDataFlow: Flow<PagingData<DetailPageItem>> by mutableStateOf(
        createPagingDataFlow()
    )
        private set

    /**
     * Tracks the expansion with the given id before opening the overlay.
     */
    private fun showPodcastInfo(id: String, title: String, description: String, imageUrl: String) {
        tracking.onTextExpand(id)
        displayedPodcastInfo = PodcastInfo(
            title = title,
            description = description,
            imageUrl = imageUrl
        )
    }

    private fun trackPageLoad(podcastTitle: String) {
        tracking.onPageLoad(podcastId, podcastTitle)
    }

    /**
     * Bookmarks start loading on creation and are cancelled with `viewModelScope`.
     */
    init {
        viewModelScope.launch(context = mainDispatcher) {
            podcastBookmarkProvider.loadBookmarks()
        }
    }

    /**
     * Retrieve data for sharing the current podcast series.
     */
    fun getShareData(shareInfo: DetailPageItem.ShareInfo): ShareRequest {
        // `imageUrl` is null until a Hero item has been mapped.
        return ShareRequest(
            url = shareInfo.url,
            title = shareInfo.title,
            imageUrl = hero?.imageUrl
        )
    }

    fun hideDescription() {
        displayedPodcastInfo = null
    }

    /**
     * A failed load never reaches the map step that clears the flag, so it is cleared here.
     */
    fun onPagedLoadError() {
        isRefreshing = false
    }

    fun onPlayFirstEpisodeClick(contentId: String) {
        tracking.onPlayFirstEpisodeClick(contentId)
    }

    var isRefreshing by mutableStateOf(false)

    /**
     * The flag is set before the new flow exists, so that flow's first mapped item clears it.
     */
    fun refresh() {
        isRefreshing = true
        detailPagingDataFlow = createPagingDataFlow()
    }

    fun showSeriesInfo(hero: DetailPageItem.Hero) {
        showPodcastInfo(
            id = hero.seriesId,
            title = hero.title,
            description = hero.description,
            imageUrl = hero.imageUrl
        )
    }

    /**
     * The choice uses the `isBookmarked` snapshot passed in: false adds and true removes, and
     * tracking records the new state after the use-case call.
     */
    fun toggleEpisodeBookmark(episode: PodcastEpisode) {
        viewModelScope.launch(mainDispatcher) {
            if (episode.isBookmarked.not()) {
                bookmarkUseCase.addBookmark(episode.id)
                tracking.onBookmarkChanged(episode.id, true)
            } else {
                bookmarkUseCase.removeBookmark(episode.id)
                tracking.onBookmarkChanged(episode.id, false)
            }
        }
    }

    /**
     * Retrieve data for sharing an episode.
     *
     * @see PodcastEpisode
     */
    fun getShareData(episode: PodcastEpisode): ShareRequest? {
        // Returns null when the episode has no share URL.
        val shareUrl = episode.shareUrl
        return if (shareUrl == null) {
            null
        } else {
            ShareRequest(
                url = shareUrl,
                title = episode.title,
                imageUrl = episode.imageUrl
            )
        }
    }

    /**
     * Written only by the paging map.
     */
    var shareInfo: DetailPageItem.ShareInfo? by mutableStateOf(null)
        private set

    /**
     * Its `imageUrl` supplies the image for series sharing.
     */
    private var hero: DetailPageItem.Hero? by mutableStateOf(null)
}
