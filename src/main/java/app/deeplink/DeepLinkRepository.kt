package app.deeplink

import com.zenvafen.core.model.data.RegionDeepLinkEntity
import com.zenvafen.core.model.data.SectionDeepLinkEntity

/**
 * The sections and regions that a web link can open in the app.
 */
interface DeepLinkRepository {
    suspend fun getSectionLinks(): List<SectionDeepLinkEntity>

    suspend fun getRegionLinks(): List<RegionDeepLinkEntity>
}
