/*
 * Holds the search screen's state in one StateFlow and changes it only from coroutines launched in
 * viewModelScope. search cancels any earlier search job before starting a new one. It then marks
 * the state as launched and loading, and passes the repository Result to applySuccess or
 * applyFailure, which both clear isLoading and reset isAnalyticsConsumed. requestPopularQueries
 * fills topSearchResults separately from the search flow. An empty query resets the search fields
 * through clearQuery and makes no repository call. Popular-query searches are also reported to
 * Analytics2 before the job starts.
 */
package search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.Analytics2
import error.screen.toErrorKind
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class SearchViewModel(
    private val searchRepository: SearchRepository,
) : ViewModel() {

    /**
     * Callers only see this read-only through getUiState. Every change goes through update, which
     * applies each copy to the latest value, so concurrent jobs don't overwrite each other's
     * fields.
     */
    private val uiState: MutableStateFlow<SearchState> = MutableStateFlow(SearchState())

    /**
     * Kept so that the next call to search can cancel the running one. It is replaced on every
     * call.
     */
    private var searchJob: Job? = null

    fun getUiState(): StateFlow<SearchState> = uiState

    /**
     * Only sets isAnalyticsConsumed to true and leaves isLoading unchanged. The next search
     * result, success or failure, sets it back to false.
     */
    fun markLoading() {
        uiState.update {
            it.copy(isAnalyticsConsumed = true)
        }
    }

    fun requestPopularQueries() {
        viewModelScope.launch {
            val popularQueriesResult = searchRepository.getPopularQueriesByBrand("7s7")
            // On failure the current list of popular queries is left untouched
            if (popularQueriesResult.isFailure) {
                return@launch
            }
            val popularQueriesResponse = popularQueriesResult.getOrNull()
            uiState.update { previous ->
                previous.copy(
                    topSearchResults = popularQueriesResponse?.popularQueries ?: emptyList(),
                )
            }
        }
    }

    fun search(query: String, isPopularQuery: Boolean) {
        if (isPopularQuery) {
            trackPopularQuery(query)
        }
        // Cancelling first means only the latest query's job can write results. The empty-query
        // branch also runs as this job, so clearing the query stops a pending search too.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            if (query.isEmpty()) {
                clearQuery()
                return@launch
            }

            uiState.update { previous ->
                previous.copy(
                    isLaunched = true,
                    isLoading = true,
                    searchQuery = query,
                )
            }

            searchRepository.getSearchBundle(query).apply {
                // If this job was cancelled while the request ran, for example because a newer
                // query started, the stale result is dropped.
                if (!isActive) return@launch
                if (isSuccess) {
                    applySuccess(this)
                } else if (isFailure) {
                    applyFailure(this)
                }
            }
        }
    }

    /**
     * Returned directly from the repository, unlike popular queries, which reach the UI through
     * the state.
     */
    fun getTopSearches(): List<String> = searchRepository.getSuggestions()

    /**
     * A failed search clears analyticsData, regions and searchQuery but keeps searchContent from
     * the last success.
     */
    private fun applyFailure(it: Result<SearchBundle>) {
        uiState.update { previous ->
            previous.copy(
                isLoading = false,
                isError = true,
                error = it.exceptionOrNull()?.toErrorKind(),
                analyticsData = emptyList(),
                regions = emptyList(),
                isAnalyticsConsumed = false,
                searchQuery = null,
            )
        }
    }

    private fun applySuccess(it: Result<SearchBundle>) {
        // Inside apply, articles, analyticsData and regions on the right-hand side are read from
        // the SearchBundle, because the update lambda names its own parameter previous.
        it.getOrNull()?.apply {
            uiState.update { previous ->
                previous.copy(
                    isLoading = false,
                    isError = false,
                    error = null,
                    searchContent = articles,
                    analyticsData = analyticsData,
                    regions = regions,
                    isAnalyticsConsumed = false,
                )
            }
        }
    }

    private fun clearQuery() {
        uiState.update { previous ->
            previous.copy(
                isLaunched = false,
                isLoading = false,
                searchQuery = "",
            )
        }
    }

    private fun trackPopularQuery(query: String) {
        Analytics2.trackEvent(
            "search",
            mapOf(
                "type" to "popular_queries",
                "text" to query,
            )
        )
    }
}
