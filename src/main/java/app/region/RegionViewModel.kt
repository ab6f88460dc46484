/*
 * Holds the region picker's screen state in one StateFlow and changes it from repository results
 * and user actions. Regions are loaded only while nothing has loaded yet or after a failed load;
 * success fills the merged list, sections and highlights, then refreshes the recent and active
 * regions through updateDataSet. Selecting, removing or clearing regions writes to the repository
 * on a coroutine and then calls updateDataSet, so the state follows storage. Filtering searches
 * only the merged list already in memory.
 */
package app.region

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pritefen.region.Region
import com.pritefen.region.RegionSelectionList
import error.screen.toErrorKind
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

class RegionViewModel(private val regionRepository: RegionRepository) : ViewModel() {

    companion object

    private val uiState = MutableStateFlow(RegionsState())

    fun getUiState(): StateFlow<RegionsState> = uiState

    fun storeSelectedRegion(regionKey: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // A region can be picked by its key or its display name; if no loaded region matches,
            // nothing is stored.
            val region = uiState.value.mergedRegions.orEmpty().firstOrNull { it.key == regionKey || it.name == regionKey }
                ?: return@launch

            // A new selection keeps at most three earlier ones
            val recentlySelected = uiState.value.recentlySelected.orEmpty()
            if (!recentlySelected.any { it.key == regionKey }) {
                // The recent list is sorted with the active region first, so with five entries,
                // indices 3 and 4 are deleted. Picking a region already in the list deletes
                // nothing.
                for (i in 3 until recentlySelected.size) {
                    regionRepository.deleteSelectedRegion(recentlySelected[i])
                }
            }

            regionRepository.storeSelectedRegion(region)
            // Passing the picked region makes it the active one without asking the repository.
            updateDataSet(region)

            uiState.update { it.copy(currentQuery = null) }
        }
    }

    fun extractRegionsIfNeeded() {
        // A failed load can always be retried, while a finished load is not repeated.
        if ((!uiState.value.loaded && uiState.value.mergedRegions.isNullOrEmpty()) || uiState.value.hasError) {
            regionRepository.getAvailableRegions()
                .catch { it.printStackTrace(); handleError(it) }
                .onEach { handleSuccess(it) }
                .launchIn(viewModelScope)
        }
    }

    private fun handleSuccess(regionList: RegionSelectionList) {
        uiState.update {
            it.copy(
                loaded = true,
                isFiltering = true,
                hasError = false,
                mergedRegions = regionList.mergedRegions,
                sections = regionList.sections,
                highlighted = regionList.highlighted
            )
        }
        // Runs after the regions are in state, so the recent list and active region are filled in
        // afterwards.
        viewModelScope.launch(Dispatchers.IO) { updateDataSet() }
    }

    private fun handleError(throwable: Throwable) {
        uiState.update { it.copy(
            isFiltering = false,
            hasError = true,
            errorKind = throwable.toErrorKind()
        ) }
    }

    fun filterRegions(query: String) {
        uiState.update { it.copy(isFiltering = true) }
        if (query.isBlank()) {
            uiState.update { it.copy(filteredRegions = listOf(), currentQuery = null, isFiltering = false) }
        } else {
            // Matching ignores case and looks for the query anywhere in the name, so "ORT" matches
            // "Northport".
            uiState.update { it.copy(currentQuery = query, filteredRegions = uiState.value.mergedRegions.orEmpty().filter {
                it.name.lowercase().contains(query.lowercase()) }, isFiltering = false)
            }
        }
    }

    fun removeFromRecentlySelected(regionKey: String) {
        viewModelScope.launch {
            val toDelete = uiState.value.recentlySelected
                ?.firstOrNull { it.key == regionKey } ?: return@launch

            regionRepository.deleteSelectedRegion(toDelete)
            updateDataSet()
        }
    }

    private suspend fun updateDataSet(chosenRegion: Region? = null) {
        val activeRegion = chosenRegion ?: regionRepository.getActiveRegion()
        // isReady is false only when the active region is non-null and equal to the selected one.
        // A first load with nothing selected gives true.
        val shouldLoadLocationOnly = !(activeRegion == uiState.value.selectedRegion && activeRegion != null)

        // Only the recent entry whose key matches the active region gets the active flag.
        val recentRegions = regionRepository.getRecentlySelected().toList()
            .map { r -> if (r.key == activeRegion?.key) r.copy(active = true) else r }
            .sortedWith(RegionComparator())

        uiState.update { it.copy(
            isFiltering = false,
            recentlySelected = recentRegions,
            selectedRegion = activeRegion,
            isReady = shouldLoadLocationOnly
        ) }
    }

    fun clearAllRegions() {
        viewModelScope.launch {
            regionRepository.deleteAllRegions()
            updateDataSet()
        }
    }
    
    class RegionComparator: Comparator<Region> {
        override fun compare(o1: Region, o2: Region): Int {
            // Comparing o2 with o1 sorts active regions before inactive ones. The sort is stable,
            // so the others keep the repository's order.
            return o2.active.compareTo(o1.active)
        }
    }

    fun resetLoading() {
        uiState.update { it.copy(shouldReload = true) }
    }

    fun resetFlags() {
        uiState.update { it.copy(isReady = false) }
    }

    fun resetSelection() {
        uiState.update { it.copy(shouldReload = false) }
    }

}
