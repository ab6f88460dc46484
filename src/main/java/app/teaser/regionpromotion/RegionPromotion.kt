package app.teaser.regionpromotion

import com.dallania.module.network.model.TickerAction
import com.pritefen.region.Region
import com.zenvafen.core.model.data.ArticleItem

/**
 * The chosen region's promotion on the news section: its articles and ticker.
 */
data class RegionPromotion(
    val articleList: List<ArticleItem>?,
    val tickerArticles: List<ArticleItem>?,
    val tickerAction: TickerAction?,
    val region: Region?
)
