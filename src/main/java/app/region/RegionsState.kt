/*
 * Immutable picker state that RegionViewModel replaces by copy; the getters below expose null
 * lists as empty, so the screen need not check for null.
 */
package app.region

import com.pritefen.region.Region
import com.pritefen.region.RegionSelectionListItem
import error.screen.ErrorKind

/**
 * The region picker's state, as RegionViewModel keeps it; the screen reads it through the derived
 * names below.
 */
data class RegionsState(
    val loaded: Boolean = false,
    val isFiltering: Boolean = false,
    val hasError: Boolean = false,
    val errorKind: ErrorKind? = null,
    val mergedRegions: List<Region>? = null,
    val sections: List<RegionSelectionListItem>? = null,
    val highlighted: List<Region>? = null,
    val currentQuery: String? = null,
    val filteredRegions: List<Region> = emptyList(),
    val recentlySelected: List<Region>? = null,
    val selectedRegion: Region? = null,
    val isReady: Boolean = false,
    val shouldReload: Boolean = false
) {
    val regions: List<Region> get() = highlighted.orEmpty()
    val groupedSearchResults: List<RegionSelectionListItem> get() = sections.orEmpty()
    val searchResults: List<Region> get() = filteredRegions
    val recentRegions: List<Region> get() = recentlySelected.orEmpty()
    /**
     * Unlike the lists, the query passes null through.
     */
    val query: String? get() = currentQuery
    val isError: Boolean get() = hasError
    /**
     * Loading lasts until a load or an error: loaded false with hasError true gives false, so
     * loading and error never show together.
     */
    val isLoading: Boolean get() = !loaded && !hasError
    val retryAction: ErrorKind? get() = errorKind
}
