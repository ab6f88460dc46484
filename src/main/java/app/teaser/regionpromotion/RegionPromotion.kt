package app.teaser.regionpromotion

import com.dallania.module.network.model.RegionPromotionTeaser
import com.dallania.module.network.model.TickerAction
import com.pritefen.region.Region
import com.zenvafen.core.model.data.ArticleItem

/**
 * The chosen region's promotion on the news section: its articles and ticker.
 */
data class RegionPromotion(
    val articles: List<ArticleItem>,
    val tickerList: List<ArticleItem>?,
    val tickerActionButton: TickerAction?,
    val region: Region?
)

/**
 * What the region promotion block shows: the served world-promotion block with its carousel and
 * the chosen region's promotion under it.
 */
data class RegionPromotionData(
    val worldPromotion: RegionPromotionTeaser,
    val localPromotionData: RegionPromotion
)
