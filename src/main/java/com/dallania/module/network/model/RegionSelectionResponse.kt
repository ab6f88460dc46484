package com.dallania.module.network.model

import com.zenvafen.core.model.data.RegionNavigation

/**
 * The regions that the region picker offers: the highlighted ones, then the rest in named groups.
 */
data class RegionSelectionResponse(
    val highlighted: List<RegionNavigation> = emptyList(),
    val sections: List<RegionSelectionSection> = emptyList(),
)

data class RegionSelectionSection(
    val name: String,
    val regions: List<RegionNavigation> = emptyList(),
)
