/*
 * Holds the immutable state of the search screen; every field has a default, so SearchState() is
 * an idle, empty state with no error, query or results.
 */
package search

import com.dallania.module.network.model.Region
import com.zenvafen.core.model.data.ArticleItem
import com.zenvafen.core.model.data.SearchTrackingEvents
import error.screen.ErrorKind

data class SearchState(
    val searchContent: List<ArticleItem> = listOf(),
    val isLaunched: Boolean = false,
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val error: ErrorKind? = null,
    val analyticsData: List<SearchTrackingEvents> = listOf(),
    val regions: List<Region> = listOf(),
    val isAnalyticsConsumed: Boolean = false,
    val searchQuery: String? = null,
    val topSearchResults: List<String> = listOf()
)
