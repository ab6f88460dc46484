/*
 * Defines the contract for storing the active region and recent picks, listing available regions
 * as a Flow, and deleting stored regions.
 */
package app.region

import com.pritefen.region.Region
import com.pritefen.region.RegionSelectionList
import kotlinx.coroutines.flow.Flow

interface RegionRepository {

    suspend fun storeSelectedRegion(region: Region)

    suspend fun getActiveRegion(): Region?

    fun getAvailableRegions(): Flow<RegionSelectionList>

    suspend fun getRecentlySelected(): List<Region>

    suspend fun deleteSelectedRegion(region: Region)

    suspend fun deleteAllRegions()

}
