package search

import com.dallania.module.network.model.Region
import com.zenvafen.core.model.data.ArticleItem
import com.zenvafen.core.model.data.SearchTrackingEvents

/**
 * One search's results: the articles, their tracking events and the matching regions.
 */
data class SearchBundle(
    val articles: List<ArticleItem>,
    val analyticsData: List<SearchTrackingEvents>,
    val regions: List<Region>
)
