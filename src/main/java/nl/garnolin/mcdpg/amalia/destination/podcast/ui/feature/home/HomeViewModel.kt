/*
 * Runs the podcast home screen: it loads home sections through a use case, publishes them with the
 * latest error and an optional description overlay as Compose state, and turns UI actions into
 * tracking calls and one-shot events. Every load goes through load(), which cancels the previous
 * collection. onAction routes each action to a handler that records the item and section position,
 * then emits a navigation or share event on eventFlow. Resetting an episode's progress starts a
 * new load once the reset finishes. Favourites calls are passed on to the injected
 * favouritesViewModel.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.PodcastEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastAlbum
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastHighlight
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastHomeSection
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.BookmarkToggleUsecase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.GetHomeSectionsUseCase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.ResetPodcastEpisodeProgressUseCase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.reporting.AmaliaPodcastDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.AmaliaDestinationPodcastUiSettings
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.DefaultFavouritesViewModel
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesViewModel
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.overlay.PodcastInfo
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeAction.AlbumClick
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeAction.BackPressed
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeAction.EpisodeClick
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeAction.EpisodePlay
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeAction.HighlightClick
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeAction.OpenBookmarks
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeAction.OpenSeries
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeAction.OpenSeriesDescription
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeAction.ResetEpisodeProgress
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeAction.ShareEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeAction.ToggleEpisodeBookmark
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeEvent.NavigateBack
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.share.ShareRequest
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.tracking.PodcastDestinationInteractionTrackingReducerHome
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * moduleSettings is read only while the instance is built, so later changes to it are not seen.
 */
internal class HomeViewModel(
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
    private val bookmarkUseCase: BookmarkToggleUsecase,
    private val collectSections: GetHomeSectionsUseCase,
    private val favouritesViewModel: DefaultFavouritesViewModel,
    private val resetProgress: ResetPodcastEpisodeProgressUseCase,
    private val podcastReporting: AmaliaPodcastDestinationReporting,
    private val tracking: PodcastDestinationInteractionTrackingReducerHome,
    moduleSettings: AmaliaDestinationPodcastUiSettings,
) : ViewModel(), FavouritesViewModel by favouritesViewModel {
    val toolbarText = moduleSettings.toolbarText.orEmpty()
    /**
     * Passed to collectSections on every load, so it also shapes which sections come back.
     */
    val isBookmarkingEnabled = moduleSettings.isBookmarkingEnabled

    /**
     * Holds the failure from the latest load until onErrorConsumed clears it or a new load starts.
     */
    var error: Throwable? by mutableStateOf(null)
        private set
    var sections by mutableStateOf<List<PodcastHomeSection>>(emptyList())
        private set

    /**
     * A non-null value shows the description overlay. OpenSeriesDescription sets it and
     * hideDescription clears it.
     */
    var displayedPodcastInfo: PodcastInfo? by mutableStateOf(null)
        private set

    /**
     * With no replay, a one-slot buffer and DROP_OLDEST, tryEmit never fails or suspends. If a
     * second event arrives before the collector takes the first, the first is dropped. Events
     * emitted while nothing collects are lost.
     */
    private val _eventFlow = MutableSharedFlow<PodcastHomeEvent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val eventFlow: SharedFlow<PodcastHomeEvent> = _eventFlow

    /**
     * Kept so that a reload can cancel the running collection, which stops two collections from
     * writing sections at the same time.
     */
    private var loadJob: Job? = null

    init {
        // Loading starts as soon as the view model is created, before any UI collects state.
        load()
        trackPageLoad()
    }

    private fun load() {
        // Cancels an earlier load that is still collecting, such as one started in init when
        // refresh() is called.
        loadJob?.cancel()
        loadJob = viewModelScope.launch(
            context = mainDispatcher,
        ) {
            // Clears any old error at the start of each attempt so it does not stay visible during
            // the reload.
            error = null
            // Only the call that builds the flow runs on ioDispatcher. The flow is collected in
            // this main-dispatcher coroutine, so the state writes below happen on mainDispatcher.
            withContext(ioDispatcher) {
                collectSections(isBookmarkingEnabled)
            }.collect { result ->
                when (result) {
                    is AmaliaResult.Success -> {
                        // The flow may emit more than once, and each success replaces the whole
                        // list.
                        sections = result.value
                    }

                    is AmaliaResult.Failure -> {
                        // The failure is reported and also stored for the UI, and collection
                        // carries on with whatever the flow emits next.
                        podcastReporting.handleException(result.e)
                        error = result.e
                    }
                }
            }
        }
    }

    /**
     * Compares by equality, so if a newer error has replaced the one the UI showed, the newer
     * error stays.
     */
    fun onErrorConsumed(exception: Throwable) {
        if (error == exception) {
            error = null
        }
    }

    /**
     * sectionIndex may be null because only the positional actions (album, episode, play,
     * highlight) need it.
     */
    fun onAction(
        action: PodcastHomeAction,
        sectionIndex: Int?,
    ) {
        // Throws IllegalStateException when a positional action arrives with a null sectionIndex.
        fun requireSectionIndex(): Int =
            checkNotNull(sectionIndex) { "Section index is required for action: $action" }

        // The Boolean returned by tryEmit is ignored, and any action not listed falls through to
        // else and does nothing.
        when (action) {
            is BackPressed -> _eventFlow.tryEmit(NavigateBack)
            is OpenBookmarks -> _eventFlow.tryEmit(PodcastHomeEvent.OpenBookmarks)
            is AlbumClick -> onAlbumClick(action.album, action.index, requireSectionIndex())
            is EpisodeClick -> onEpisodeClick(
                sectionIndex = requireSectionIndex(),
                itemIndex = action.index,
                episode = action.episode,
            )

            is EpisodePlay -> onEpisodePlay(
                episodeId = action.episode.id,
                queuedEpisodeIds = action.queuedEpisodes.map { it.id },
                itemIndex = action.index,
                sectionIndex = requireSectionIndex(),
            )

            is HighlightClick -> onHighlightClick(
                highlight = action.highlight,
                itemIndex = action.index,
                sectionIndex = requireSectionIndex(),
            )

            is OpenSeries -> onOpenEpisodeSeries(action.seriesId)
            is OpenSeriesDescription -> {
                displayedPodcastInfo = action.podcastInfo
            }

            is ResetEpisodeProgress -> onResetEpisodeProgress(action.episode)
            is ToggleEpisodeBookmark -> onToggleEpisodeBookmark(action.episode)
            is ShareEpisode -> onShareEpisode(action.episode)
            else -> Unit
        }
    }

    fun hideDescription() {
        displayedPodcastInfo = null
    }

    //region INTERNAL HANDLERS
    private fun onShareEpisode(episode: PodcastEpisode) {
        // An episode with no shareUrl produces no event, so the share action does nothing for it.
        val shareRequest = episode.shareUrl?.let {
            ShareRequest(it, episode.title, episode.imageUrl)
        }
        shareRequest?.let { _eventFlow.tryEmit(PodcastHomeEvent.ShareEpisode(it)) }
    }

    /**
     * The direction depends on the isBookmarked value the UI passed in. Tracking is recorded only
     * after the add or remove call returns, and sections are not reloaded here.
     */
    private fun onToggleEpisodeBookmark(episode: PodcastEpisode) {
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

    private fun onResetEpisodeProgress(episode: PodcastEpisode) {
        // Tracked at once, before the reset coroutine runs, so the tracking call happens even if
        // the reset later fails.
        tracking.onContinueListeningItemRemove(episode.id)
        viewModelScope.launch(mainDispatcher) {
            resetProgress(episode.id)
            // Runs after resetProgress finishes, so the reloaded sections show the reset progress.
            load()
        }
    }

    private fun onOpenEpisodeSeries(seriesId: String) {
        _eventFlow.tryEmit(PodcastHomeEvent.OpenSeries(seriesId))
    }

    private fun onHighlightClick(
        highlight: PodcastHighlight,
        itemIndex: Int,
        sectionIndex: Int,
    ) {
        tracking.onPodcastHighlightClick(highlight.id, itemIndex, sectionIndex, getSectionTitle(sectionIndex))
        // The highlight's id is sent as the series id to open.
        _eventFlow.tryEmit(PodcastHomeEvent.OpenSeries(highlight.id))
    }

    private fun onEpisodePlay(
        episodeId: String,
        queuedEpisodeIds: List<String>,
        itemIndex: Int,
        sectionIndex: Int,
    ) {
        tracking.onEpisodePlay(episodeId, itemIndex, sectionIndex, getSectionTitle(sectionIndex))
        // The queued ids go with the event so the player receives the rest of the queue along with
        // the chosen episode.
        _eventFlow.tryEmit(PodcastHomeEvent.PlayPodcastEpisode(episodeId, queuedEpisodeIds))
    }

    private fun onEpisodeClick(
        sectionIndex: Int,
        itemIndex: Int,
        episode: PodcastEpisode,
    ) {
        tracking.onEpisodeClick(episode.id, itemIndex, sectionIndex, getSectionTitle(sectionIndex))
        _eventFlow.tryEmit(PodcastHomeEvent.OpenEpisode(episode.id))
    }

    private fun onAlbumClick(
        album: PodcastAlbum,
        itemIndex: Int,
        sectionIndex: Int,
    ) {
        tracking.onPodcastAlbumClick(album.id, itemIndex, sectionIndex, getSectionTitle(sectionIndex))
        _eventFlow.tryEmit(PodcastHomeEvent.OpenSeries(album.id))
    }

    /**
     * Cancels any load in progress and starts again, clearing the current error.
     */
    fun refresh() = load()

    /**
     * Reads the current sections, so an index outside them throws. For example, sectionIndex 2
     * with only two loaded sections throws IndexOutOfBoundsException.
     */
    private fun getSectionTitle(sectionIndex: Int): String = sections[sectionIndex].title
    //endregion

    //region TRACKING
    private fun trackPageLoad() = tracking.onPageLoad()
    //endregion
}
