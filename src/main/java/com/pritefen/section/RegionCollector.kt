package com.pritefen.section

import region.Region
import kotlinx.coroutines.flow.FlowCollector

internal class RegionCollector(
    private val fragment: HomeSectionFragment
) : FlowCollector<Region> {
    /**
     * Each emitted region replaces the region id on the fragment's view model.
     */
    override suspend fun emit(value: Region) = updateRegion(value)

    private fun updateRegion(region: Region) {
        fragment.viewModel.setRegion(region.id)
    }
}
