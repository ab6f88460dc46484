package com.pritefen.region

/**
 * The regions of the region picker: grouped [sections], the [highlighted] ones, and all of them
 * together in [mergedRegions].
 */
data class RegionSelectionList(
    val sections: List<RegionSelectionListItem>,
    val highlighted: List<Region>,
    val mergedRegions: List<Region>
)

data class RegionSelectionListItem(
    val name: String,
    val regions: List<Region>
)
