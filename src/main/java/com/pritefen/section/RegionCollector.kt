package com.pritefen.section

import com.pritefen.region.Region
import kotlinx.coroutines.flow.FlowCollector

internal class RegionCollector(
    private val fragment: HomeSectionFragment
) : FlowCollector<Region> {
    /**
     * Each emitted region replaces the region promotion on the fragment's section view model.
     */
    override suspend fun emit(value: Region) = updateRegion(value)

    private fun updateRegion(region: Region) {
        fragment.teaserViewModel.refreshRegionPromotion(region)
    }
}
