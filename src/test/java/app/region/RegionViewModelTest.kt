/*
 * Tests RegionViewModel with ListOnlyRepository. That repository returns the given Flow for the
 * available regions, no active or recent regions, and does nothing on store or delete. One test
 * checks that search matches region names ignoring case. The other feeds a flow that throws on
 * collection and expects the error screen with loading ended.
 */
package app.region

import android.os.Looper
import com.pritefen.region.Region
import com.pritefen.region.RegionSelectionList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RegionViewModelTest {

    private class ListOnlyRepository(private val regions: Flow<RegionSelectionList>) : RegionRepository {
        override suspend fun storeSelectedRegion(region: Region) = Unit
        override suspend fun getActiveRegion(): Region? = null
        override fun getAvailableRegions() = regions
        override suspend fun getRecentlySelected(): List<Region> = emptyList()
        override suspend fun deleteSelectedRegion(region: Region) = Unit
        override suspend fun deleteAllRegions() = Unit
    }

    @Test
    fun searchMatchesRegionNamesIgnoringCase() {
        val all = listOf(Region("Gent", "gent"), Region("Aalst", "aalst"))
        // Both regions are passed in the last argument and only Gent in the second, so the search
        // can find Aalst only through the full list.
        val viewModel = RegionViewModel(ListOnlyRepository(flowOf(RegionSelectionList(emptyList(), all.take(1), all))))
        viewModel.extractRegionsIfNeeded()
        // Idling the main looper lets extractRegionsIfNeeded collect the flow before filterRegions
        // runs; without it the search would run on an empty list.
        shadowOf(Looper.getMainLooper()).idle()
        viewModel.filterRegions("AAL")
        // "AAL" matches "Aalst" only if case is ignored; Gent is left out.
        assertEquals(listOf("aalst"), viewModel.getUiState().value.searchResults.map { it.key })
    }

    @Test
    fun aFailedRegionListShowsTheErrorScreen() {
        // The exception is thrown when the flow is collected, not when it is built.
        val viewModel = RegionViewModel(ListOnlyRepository(flow { throw java.io.IOException("offline") }))
        viewModel.extractRegionsIfNeeded()
        shadowOf(Looper.getMainLooper()).idle()
        val state = viewModel.getUiState().value
        // Both must hold: the error is shown and the loading state has been cleared.
        assertTrue(state.isError && !state.isLoading)
    }
}
