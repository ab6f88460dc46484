package app.deeplink

import api.SectionApi
import app.di.network.ApiServiceProvider
import com.zenvafen.core.model.data.RegionDeepLinkEntity
import com.zenvafen.core.model.data.SectionDeepLinkEntity

/**
 * The link lists of DeepLinkProcessor, read from the mobile API on each call.
 */
class TelviBexUseCase(
    private val sectionApi: SectionApi = ApiServiceProvider.createSectionApi(),
) : DeepLinkRepository {

    override suspend fun getSectionLinks(): List<SectionDeepLinkEntity> =
        sectionApi.getAllSections().sections.orEmpty()

    override suspend fun getRegionLinks(): List<RegionDeepLinkEntity> = sectionApi.getRegionLinks()
}
