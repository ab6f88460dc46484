package com.dallania.module.network.model

import com.zenvafen.core.model.data.RegionNavigation

/**
 * The mobile API's region list: the [highlighted] regions and the grouped [sections].
 */
data class RegionSelectionResponse(
    val highlighted: List<RegionNavigation> = emptyList(),
    val sections: List<RegionSection> = emptyList()
)

data class RegionSection(
    val name: String,
    val regions: List<RegionNavigation> = emptyList()
)
