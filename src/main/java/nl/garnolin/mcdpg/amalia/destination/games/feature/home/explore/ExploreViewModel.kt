/*
 * Keeps one observable ExploreViewState, which maps each Explore list type to its current list
 * state and carries an optional error, and loads five lists into it. Construction seeds the map;
 * init then sizes the recently played placeholder and starts every load. Each one-shot load runs
 * its data call on the io dispatcher and applies the result on the main dispatcher through
 * handleResult: success replaces that list's entry through updateListState, and failure reports
 * the throwable and records it as the error. Recently played is collected as a flow, so its entry
 * is rewritten on every emission. Click tracking reads the current map so every list state is
 * passed along with the click.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.explore

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.reflect.KClass
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.destination.games.AmaliaDestinationGamesSettings
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.NewsItems
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesDestinationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaNewsRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaGetRecentlyPlayedGamesUsecase
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.GameClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.NewsItemClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.tracking.home.GamesDestinationHomeInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.destination.games.tracking.home.TrackingListType
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * Holds the [ExploreViewState] and loads its lists.
 */
internal class ExploreViewModel(
    private val recentlyPlayedItemsUsecase: AmaliaGetRecentlyPlayedGamesUsecase,
    private val newsRepository: AmaliaNewsRepository,
    private val destinationRepository: AmaliaGamesDestinationRepository,
    private val tracking: GamesDestinationHomeInteractionTrackingReducer,
    private val gamesReporting: AmaliaGamesDestinationReporting,
    private val ioDispatcher: CoroutineDispatcher,
    private val settings: AmaliaDestinationGamesSettings,
    private val mainDispatcher: CoroutineDispatcher
) : ViewModel() {

    /**
     * Recently played starts as Idle while the others start as Loading, so
     * initRecentlyPlayedLoadingState can tell whether a result has already replaced it. Only this
     * class writes the state, always from coroutines launched on mainDispatcher.
     */
    var viewState: ExploreViewState by mutableStateOf(
        ExploreViewState(
            lists = persistentMapOf(
                HomeListState.Explore.RecentlyPlayed::class to
                    HomeListState.Explore.RecentlyPlayed.Idle,
                HomeListState.Explore.News::class to
                    HomeListState.Explore.News.Loading,
                HomeListState.Explore.Featured::class to
                    HomeListState.Explore.Featured.Loading,
                HomeListState.Explore.Bundles::class to
                    HomeListState.Explore.Bundles.Loading,
                HomeListState.Explore.Playlists::class to
                    HomeListState.Explore.Playlists.Loading
            )
        )
    )
        private set

    /**
     * Holds the running flow collection so loadRecentlyPlayed can cancel it before starting
     * another; without that, two collectors would both write the recently played entry.
     */
    private var recentlyPlayedJob: Job? = null

    init {
        // Both calls only launch coroutines, so the count lookup and the list loads race; the Idle
        // check below keeps the placeholder count from overwriting a list that has already
        // arrived.
        initRecentlyPlayedLoadingState()
        loadAll()
    }

    private fun initRecentlyPlayedLoadingState() {
        viewModelScope.launch(mainDispatcher) {
            val recentlyPlayedItemsAmount =
                recentlyPlayedItemsUsecase.getRecentlyPlayedGamesCount()

            // Caps the placeholder count at the number of items that will be shown, e.g. 7
            // recently played games give Loading(4), while 2 give Loading(2).
            val amountOfRecentlyPlayedItems =
                recentlyPlayedItemsAmount.coerceAtMost(AMOUNT_OF_RECENTLY_PLAYED)

            // Only Idle is replaced, so a Ready list that arrived first is never turned back into
            // Loading.
            if (viewState.lists[HomeListState.Explore.RecentlyPlayed::class] is HomeListState.Explore.RecentlyPlayed.Idle) {
                viewState =
                    updateListState(
                        viewState,
                        HomeListState.Explore.RecentlyPlayed::class,
                        HomeListState.Explore.RecentlyPlayed.Loading(amountOfRecentlyPlayedItems)
                    )
            }
        }
    }

    private fun loadAll() {
        loadRecentlyPlayed()
        loadFeatured()
        loadPlaylists()
        loadShortBundles()
        loadNews()
    }

    /**
     * Each call launches its own coroutine, so the lists load concurrently and update
     * independently in whatever order they finish.
     */
    private fun <T : Any> loadData(
        resultBlock: suspend () -> AmaliaResult<T>,
        updateExploreViewState: (ExploreViewState, resultValue: T) -> ExploreViewState
    ) {
        viewModelScope.launch(mainDispatcher) {
            // withContext suspends until resultBlock returns, so this holds the finished
            // AmaliaResult, and the state write that follows happens back on mainDispatcher.
            val featuredDeferred =
                withContext(ioDispatcher) {
                    resultBlock()
                }
            handleResult(
                result = featuredDeferred,
                updateExploreViewState = updateExploreViewState
            )
        }
    }

    private suspend fun <T : Any> handleResult(
        result: AmaliaResult<T>,
        updateExploreViewState: (
            ExploreViewState,
            resultValue: T
        ) -> ExploreViewState
    ) {
        // On success the lambda receives the current state and the value; on failure the list's
        // entry is left as it was (for example still Loading) and only the error field changes.
        viewState =
            when (result) {
                is AmaliaResult.Success -> {
                    updateExploreViewState(viewState, result.value)
                }
                is AmaliaResult.Failure -> {
                    viewState.reportError(result.e)
                }
            }
    }

    private fun loadFeatured() {
        loadData(
            resultBlock = destinationRepository::getFeatured,
            updateExploreViewState = { viewState, value ->
                updateListState(
                    viewState,
                    HomeListState.Explore.Featured::class,
                    HomeListState.Explore.Featured.Ready(value.featured)
                )
            }
        )
    }

    private fun loadNews() {
        loadData(
            resultBlock = {
                if (settings.urlLauncher == null) {
                    // Without a URL launcher, news items could not be opened, so the problem is
                    // reported and an empty list is returned as a success; the News list becomes
                    // Ready with no items instead of raising a view error.
                    val exception =
                        IllegalStateException(
                            "No MCDPGGamesDestinationUrlLauncher available to open news items."
                        )
                    gamesReporting.reportException(exception)

                    AmaliaResult.Success(NewsItems(persistentListOf()))
                } else {
                    newsRepository.getNewsItems()
                }
            },
            updateExploreViewState = { viewState, value ->
                updateListState(
                    viewState,
                    HomeListState.Explore.News::class,
                    HomeListState.Explore.News.Ready(value.newsItems)
                )
            }
        )
    }

    private fun loadPlaylists() {
        loadData(
            resultBlock = destinationRepository::getPlaylists,
            updateExploreViewState = { viewState, value ->
                updateListState(
                    viewState,
                    HomeListState.Explore.Playlists::class,
                    HomeListState.Explore.Playlists.Ready(value.playlists)
                )
            }
        )
    }

    private fun loadRecentlyPlayed() {
        // Cancelling first means a refresh restarts the collection instead of adding a second one.
        recentlyPlayedJob?.cancel()
        recentlyPlayedJob = viewModelScope.launch(mainDispatcher) {
            // Every emission goes through handleResult, so a later emission replaces the list or,
            // if it is a Failure, sets the error while leaving the last shown list in place.
            recentlyPlayedItemsUsecase
                .getRecentlyPlayedGames()
                .flowOn(ioDispatcher)
                .collect { result ->
                    handleResult(
                        result = result,
                        updateExploreViewState = { viewState, value ->
                            updateListState(
                                viewState,
                                HomeListState.Explore.RecentlyPlayed::class,
                                HomeListState.Explore.RecentlyPlayed.Ready(
                                    value
                                        .take(AMOUNT_OF_RECENTLY_PLAYED)
                                        .toImmutableList()
                                )
                            )
                        }
                    )
                }
        }
    }

    private fun loadShortBundles() {
        loadData(
            resultBlock = destinationRepository::getExploreBundles,
            updateExploreViewState = { viewState, value ->
                updateListState(
                    viewState,
                    HomeListState.Explore.Bundles::class,
                    HomeListState.Explore.Bundles.Ready(value.bundles)
                )
            }
        )
    }

    private suspend fun ExploreViewState.reportError(throwable: Throwable): ExploreViewState {
        // Reporting is done on the io dispatcher, and this suspends until it finishes.
        withContext(ioDispatcher) {
            gamesReporting.reportException(throwable)
        }
        // Copies the view model's current state rather than the receiver, so list updates applied
        // while reporting was suspended are kept.
        return this@ExploreViewModel.viewState.copy(
            error = throwable
        )
    }

    // The lists are taken from the current view state of this view model.
    private fun updateListState(
        viewState: ExploreViewState,
        listStateType: KClass<out HomeListState.Explore>,
        listStateValue: HomeListState.Explore
    ): ExploreViewState =
        viewState.copy(
            lists =
                (this.viewState.lists as PersistentMap<KClass<out HomeListState.Explore>, HomeListState.Explore>).put(
                    listStateType,
                    listStateValue
                )
        )

    fun onErrorConsumed(exception: Throwable) {
        // The error is cleared only when it is the same throwable (by equals), so acknowledging an
        // older error does not clear a newer one set in the meantime.
        if (viewState.error == exception) {
            viewState = viewState.copy(error = null)
        }
    }

    fun refresh() {
        // Lists are not reset to Loading, so the previous Ready lists stay visible until new
        // results replace them; the error field and the recently played placeholder sizing are
        // left untouched.
        loadAll()
    }

    fun trackGameClick(event: GameClickEvent) {
        // Passes every list state in the map's iteration order, together with the clicked list
        // type, the position and the game id.
        tracking.trackTeaserClick(
            positionInList = event.indexInList,
            lists = viewState.lists.values.toImmutableList(),
            clickedList = event.listType,
            clickedContent = event.gameId
        )
    }

    fun trackNewsItemClick(event: NewsItemClickEvent) {
        // News clicks always report the fixed NewsList type and use the item's URL as the clicked
        // content.
        tracking.trackTeaserClick(
            positionInList = event.indexInList,
            lists = viewState.lists.values.toImmutableList(),
            clickedList = TrackingListType.NewsList,
            clickedContent = event.url
        )
    }

    companion object {
        /**
         * Used both for the placeholder count and for trimming the loaded items, so the number of
         * placeholders matches the number of items that can be shown.
         */
        private const val AMOUNT_OF_RECENTLY_PLAYED = 4
    }
}
