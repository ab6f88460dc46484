/*
 * Declares suspending reads and writes for Region2 rows, handled singly, by lists of ids or all at
 * once, together with reading, setting and clearing the selected region, which is kept as an
 * ActiveRegion.
 */
package app.content

import entity.ActiveRegion
import entity.Region2

interface RegionDao {

    suspend fun insertAll(regions: List<Region2>)

    suspend fun getSelectedRegion(): ActiveRegion?

    suspend fun insert(regionEntity: Region2)

    suspend fun deleteAll()

    suspend fun deleteByIds(allRegionIds: List<String>)

    /**
     * Selection is stored as an ActiveRegion, separate from the Region2 list rows.
     */
    suspend fun selectRegion(region: ActiveRegion)

    suspend fun clearSelection()

    suspend fun getAll(): List<Region2>

    suspend fun update(region: Region2)

    suspend fun delete(region: Region2)

    suspend fun deleteRegionsById(allRegionIds: List<String>)
}
