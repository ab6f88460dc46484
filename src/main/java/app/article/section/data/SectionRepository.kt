package app.article.section.data

import api.SectionApi
import app.di.network.ApiServiceProvider
import com.dallania.module.network.model.RegionPromotionResponse
import com.dallania.module.network.model.SectionResponse
import common.TeaserProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Loads section feeds from the mobile API and keeps the article ids of the last one loaded, the
 * list that the article screen swipes through.
 */
class SectionRepository(
    private val sectionApi: SectionApi = ApiServiceProvider.createSectionApi()
) {

    @Volatile
    private var items: List<String> = emptyList()

    fun getSection(key: String): Flow<SectionResponse> = flow {
        val section = sectionApi.getSection(key)
        items = section.sectionContentOrEmpty
            .filterIsInstance<TeaserProvider>()
            .flatMapIndexed { index, block -> block.teaserInfos(index) }
            .mapNotNull { it.articleID }
            .distinct()
        emit(section)
    }

    fun getItems(): List<String> = items

    fun getRegionPromotion(key: String): Flow<RegionPromotionResponse> = flow {
        emit(sectionApi.getRegionPromotion(key))
    }
}
