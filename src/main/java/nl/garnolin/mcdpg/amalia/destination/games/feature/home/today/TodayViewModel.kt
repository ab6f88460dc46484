/*
 * Keeps the state of a today screen with three lists (recently played, news and bundles) in one
 * Compose-observable view state keyed by list type. Construction launches a count lookup that
 * turns the idle recently played entry into a sized loading placeholder, then starts all three
 * loads, and refresh starts the loads again. News and bundles are fetched once on the IO
 * dispatcher and applied on the main dispatcher. Recently played is collected as a flow whose job
 * restarts on each load. Failures are reported and kept in the state's error until the UI consumes
 * them, and click and screen tracking goes to a reducer along with the current list states.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.today

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.math.min
import kotlin.reflect.KClass
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.flowOn
import nl.garnolin.mcdpg.amalia.destination.games.AmaliaDestinationGamesSettings
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.NewsItems
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesDestinationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaNewsRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaGetRecentlyPlayedItemsUsecase
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.GameClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.NewsItemClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.tracking.home.GamesDestinationTodayInteractionTrackingReducer
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class TodayViewModel(
    private val recentlyPlayedItemsUsecase: AmaliaGetRecentlyPlayedItemsUsecase,
    private val repository: AmaliaGamesDestinationRepository,
    private val gamesReporting: AmaliaGamesDestinationReporting,
    private val newsRepository: AmaliaNewsRepository,
    private val settings: AmaliaDestinationGamesSettings,
    private val todayTrackingReducer: GamesDestinationTodayInteractionTrackingReducer,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Recently played starts as Idle while news and bundles start as Loading. Only Idle lets the
     * count-based placeholder be written, so a Ready result that arrives before the count is not
     * overwritten.
     */
    var viewState by mutableStateOf(
        TodayViewState(
            lists = persistentMapOf(
                HomeListState.Today.RecentlyPlayed::class to HomeListState.Today.RecentlyPlayed.Idle,
                HomeListState.Today.News::class to HomeListState.Today.News.Loading,
                HomeListState.Today.Bundles::class to HomeListState.Today.Bundles.Loading,
            ),
        ),
    )
        private set

    /**
     * Each load cancels the previous collection first. Without this, a refresh would leave two
     * collectors both writing the recently played entry.
     */
    private var recentlyPlayedJob: Job? = null

    init {
        // This is launched before the loads, but its coroutine writes only while the entry is
        // still Idle.
        initRecentlyPlayedLoadingState()
        loadAll()
    }

    private fun initRecentlyPlayedLoadingState() {
        viewModelScope.launch(mainDispatcher) {
            // The loading state shows as many placeholders as there are recently played items,
            // capped at AMOUNT_OF_RECENTLY_PLAYED.
            val recentlyPlayedItemsCount = recentlyPlayedItemsUsecase.getRecentlyPlayedItemsCount()
            // For example, 7 recently played items give Loading(size = 4), 2 items give
            // Loading(size = 2) and 0 items give Loading(size = 0).
            val size = min(
                recentlyPlayedItemsCount,
                AMOUNT_OF_RECENTLY_PLAYED,
            )
            if (viewState.lists[HomeListState.Today.RecentlyPlayed::class] is HomeListState.Today.RecentlyPlayed.Idle) {
                viewState = viewState.updateListState(
                    listStateType = HomeListState.Today.RecentlyPlayed::class,
                    listStateValue = HomeListState.Today.RecentlyPlayed.Loading(size = size),
                )
            }
        }
    }

    private suspend fun <T> handleResult(
        result: AmaliaResult<T>,
        update: (TodayViewState, T) -> TodayViewState,
    ) {
        // A failure leaves every list entry as it was, for example still Loading, and sets only
        // the error field.
        viewState = when (result) {
            is AmaliaResult.Failure -> reportError(result.e)
            is AmaliaResult.Success -> update(viewState, result.value)
        }
    }

    private fun loadAll() {
        loadRecentlyPlayed()
        loadNews()
        loadTodayBundles()
    }

    /**
     * Each call launches a new coroutine that is never cancelled. After repeated refreshes,
     * results can arrive in any order, and the last one to finish wins.
     */
    private fun <T> loadData(
        resultBlock: suspend () -> AmaliaResult<T>,
        update: (TodayViewState, T) -> TodayViewState,
    ) {
        // viewState is written only after switching back to mainDispatcher. The fetch itself is
        // done on ioDispatcher.
        viewModelScope.launch(mainDispatcher) {
            val result = withContext(ioDispatcher) { resultBlock() }
            handleResult(result, update)
        }
    }

    private fun loadNews() {
        // Without a urlLauncher in settings, news is not fetched. The missing launcher is
        // reported, and the list becomes Ready with no items instead of the state getting an
        // error.
        loadData(
            resultBlock = {
                if (settings.urlLauncher != null) {
                    newsRepository.getNewsItems()
                } else {
                    val throwable = IllegalStateException("No MCDPGGamesDestinationUrlLauncher available to open news items.")
                    gamesReporting.handleException(throwable)
                    AmaliaResult.Success(NewsItems(persistentListOf()))
                }
            },
            update = { state, newsItems ->
                state.updateListState(
                    listStateType = HomeListState.Today.News::class,
                    listStateValue = HomeListState.Today.News.Ready(newsItems.newsItems),
                )
            },
        )
    }

    private fun loadRecentlyPlayed() {
        recentlyPlayedJob?.cancel()
        // Every emission of the flow replaces the entry, and at most AMOUNT_OF_RECENTLY_PLAYED
        // items are kept. Failure emissions set the error but leave the previous entry.
        recentlyPlayedJob = viewModelScope.launch(mainDispatcher) {
            recentlyPlayedItemsUsecase.getRecentlyPlayedItems()
                .flowOn(ioDispatcher)
                .collect { result ->
                    handleResult(result) { state, items ->
                        state.updateListState(
                            listStateType = HomeListState.Today.RecentlyPlayed::class,
                            listStateValue = HomeListState.Today.RecentlyPlayed.Ready(items.take(AMOUNT_OF_RECENTLY_PLAYED).toImmutableList()),
                        )
                    }
                }
        }
    }

    private fun loadTodayBundles() {
        loadData(
            resultBlock = { repository.getDailyBundles() },
            update = { state, playableGameBundles ->
                state.updateListState(
                    listStateType = HomeListState.Today.Bundles::class,
                    listStateValue = HomeListState.Today.Bundles.Ready(playableGameBundles.bundles),
                )
            },
        )
    }

    private suspend fun reportError(
        throwable: Throwable,
    ): TodayViewState {
        // Only the reporting call runs on ioDispatcher. The current state is copied after it and
        // returned to the caller on mainDispatcher.
        withContext(ioDispatcher) {
            gamesReporting.handleException(throwable)
        }
        return viewState.copy(error = throwable)
    }

    /**
     * Replaces one entry of the lists map and keeps the others. The map is taken from the view
     * model's current viewState, and put returns a new map. The cast holds for the map built in
     * the initial state and for every map that put returns.
     */
    private fun TodayViewState.updateListState(
        listStateType: KClass<out HomeListState.Today>,
        listStateValue: HomeListState.Today,
    ): TodayViewState {
        return copy(
            lists = (viewState.lists as PersistentMap<KClass<out HomeListState.Today>, HomeListState.Today>).put(listStateType, listStateValue),
        )
    }

    /**
     * The error is cleared only when it is the exception the UI handled. A newer error set in the
     * meantime stays in place.
     */
    fun onErrorConsumed(exception: Throwable) {
        if (viewState.error == exception) {
            viewState = viewState.copy(error = null)
        }
    }

    fun refresh() {
        // Lists keep their current entries until new results arrive. The count-based placeholder
        // step is not repeated.
        loadAll()
    }

    fun trackExploreCtaClick() {
        todayTrackingReducer.trackExploreCtaClick()
    }

    fun trackGameClick(event: GameClickEvent) {
        // The reducer receives the list states in the iteration order of the lists map, together
        // with the clicked index, list type and game id.
        todayTrackingReducer.trackGameTeaserClick(event.indexInList, viewState.lists.values.toImmutableList(), event.listType, event.gameId)
    }

    fun trackNewsItemClick(event: NewsItemClickEvent) {
        todayTrackingReducer.trackNewsTeaserClick(event.indexInList, viewState.lists.values.toImmutableList(), event.url)
    }

    fun trackTodayPage() {
        todayTrackingReducer.trackScreenInfo()
    }

    companion object {
        /**
         * This caps both the number of loading placeholders and the number of recently played
         * items shown.
         */
        private const val AMOUNT_OF_RECENTLY_PLAYED = 4
    }
}
