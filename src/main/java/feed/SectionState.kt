package feed

import app.teaser.regionpromotion.RegionPromotion
import com.dallania.module.network.model.TeaserBlock
import com.zenvafen.core.model.data.SectionNavigationItem
import error.screen.ErrorKind

/**
 * What a section screen shows: the feed's teaser blocks and pill bar, its loading and error
 * state, the region promotion and the tracking payloads of the loaded feed.
 */
data class SectionState(
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val hasError: Boolean = false,
    val errorKind: ErrorKind? = null,
    val sectionTitle: String = "",
    val teasers: List<TeaserBlock> = emptyList(),
    val consumed: Boolean = false,
    val pillItems: List<SectionNavigationItem> = emptyList(),
    val teaserFlag: Boolean = false,
    val trackedArticles: List<Map<String, Any?>> = emptyList(),
    val progress: Int = 0,
    val regionPromotion: RegionPromotion? = null
)
