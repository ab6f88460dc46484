package app.content

import entity.ActiveRegion
import entity.RegionEntity

interface RegionDao {

    suspend fun insertAll(regions: List<RegionEntity>)

    /**
     * Nullable result: callers must handle the state where no region is selected.
     */
    suspend fun getSelectedRegion(): ActiveRegion?

    suspend fun insert(regionEntity: RegionEntity)

    suspend fun deleteAll()

    suspend fun deleteByIds(allRegionIds: List<String>)

    /**
     * Selection is stored as an ActiveRegion, separate from the RegionEntity list rows.
     */
    suspend fun selectRegion(region: ActiveRegion)

    suspend fun clearSelection()

    suspend fun getAll(): List<RegionEntity>

    suspend fun update(region: RegionEntity)

    suspend fun deleteRegionsById(allRegionIds: List<String>)
}
