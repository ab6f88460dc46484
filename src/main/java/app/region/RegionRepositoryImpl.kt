/*
 * Implements RegionRepository on top of RegionDao and the region network API. Choosing a region
 * replaces the single active selection and also records that region in the recently selected list.
 * Fetching the catalog maps the network entries to Region, runs DAO deletes keyed on the fetched
 * keys, and then emits the result. Most suspending methods switch to Dispatchers.IO, while the
 * catalog flow and deleteAllRegions run on the injected dispatcher.
 */
package app.region

import app.analytics.Analytics2 as Analytics
import app.content.RegionDao
import app.di.network.ApiServiceProvider
import com.pritefen.region.Region
import com.pritefen.region.RegionSelectionList
import com.pritefen.region.RegionSelectionListItem
import com.zenvafen.core.model.data.RegionNavigation
import entity.ActiveRegion
import entity.Region2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

class RegionRepositoryImpl(
    private val regionDao: RegionDao,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : RegionRepository {

    /**
     * Called from getAvailableRegions with every key in the fetched catalog, and passes that same
     * list to both DAO deletes.
     */
    private suspend fun deleteOutdatedRegionsFromRecent(allRegionIds: List<String>) {
        regionDao.deleteRegionsById(allRegionIds)
        regionDao.deleteByIds(allRegionIds)
    }

    private fun RegionNavigation.toRegion(): Region {
        return Region(
            name = name,
            key = url.substringAfterLast("/")
        )
    }

    override suspend fun storeSelectedRegion(region: Region) {
        withContext(Dispatchers.IO) {
            val selectedRegionDb = ActiveRegion(key = region.key, name = region.name)
            val regionToDisplayInSection = Region2(region.key, region.name)
            // Clearing first ensures the new ActiveRegion is not stored next to an earlier
            // selection.
            regionDao.clearSelection()
            regionDao.selectRegion(selectedRegionDb)
            // Also records the pick in the recent list that getRecentlySelected reads.
            regionDao.insert(regionToDisplayInSection)
            Analytics.setSelectedRegion(region.name)
        }
    }

    override suspend fun getActiveRegion(): Region? {
        return withContext(Dispatchers.IO) {
            val regionDb = regionDao.getSelectedRegion()
            // Returns null when no selection is stored.
            regionDb?.let { Region(regionDb.name, regionDb.key) }
        }
    }

    override fun getAvailableRegions(): Flow<RegionSelectionList> = flow {
        // The network call runs when the flow is collected, on the dispatcher given to flowOn; its
        // errors reach the collector.
        val response = ApiServiceProvider.createRegionApi().getRegionSelection()
        val highlighted = response.highlighted.map { it.toRegion() }
        val sections = response.sections.map {
            RegionSelectionListItem(it.name, it.regions.map { region -> region.toRegion() })
        }
        val sectionKeys = sections.flatMap { it.regions }
        // Highlighted regions come first, followed by each section's regions in order; a region
        // listed in both places appears twice.
        val allRegions = highlighted + sectionKeys
        deleteOutdatedRegionsFromRecent(allRegions.map { it.key })
        // Emits a single list and then completes.
        emit(RegionSelectionList(sections, highlighted, allRegions))
    }.flowOn(dispatcher)

    override suspend fun getRecentlySelected(): List<Region> {
        return withContext(Dispatchers.IO) {
            regionDao.getAll().map {
                Region(
                    name = it.name, key = it.key
                )
            }
        }
    }

    override suspend fun deleteSelectedRegion(region: Region) {
        withContext(Dispatchers.IO) {
            // Builds a Region2 entity from the region's key and name and deletes that, without
            // reading the stored row first.
            val regionDb = Region2(region.key, region.name)
            regionDao.delete(regionDb)
        }
    }

    override suspend fun deleteAllRegions() {
        withContext(dispatcher) {
            // Empties the recent list and clears the active selection, so getActiveRegion returns
            // null afterwards.
            regionDao.deleteAll()
            regionDao.clearSelection()
        }
    }

}
