/*
 * Gathers teaser infos for all visible list items and reports them together in a single
 * onTeasersViewed call.
 */
package app.article.section

import androidx.compose.foundation.lazy.LazyListState
import com.dallania.module.network.model.TeaserBlock
import com.dallania.module.network.model.TeaserInfo
import common.TeaserProvider

// Reports the tracking info of the teasers currently visible in the list.
class VisibleTeaserCollector(private val listState: LazyListState, private val controller: ArticleSectionController, private val teasers: List<TeaserBlock>) : suspend (Int) -> Unit {
    override suspend fun invoke(p1: Int) {
        val viewedTeasers = mutableListOf<TeaserInfo>()
        val visibleInfos = listState.layoutInfo.visibleItemsInfo
            .mapNotNull {
                // This drops indices past the end of teasers and blocks that are not
                // TeaserProvider, so with three teasers and visible indices 2 and 3, only index 2
                // remains.
                teasers.getOrNull(it.index) as? TeaserProvider
            }

        visibleInfos.forEach {
            // indexOf returns the position of the first equal block in teasers.
            val teaser = it.teaserInfos(teasers.indexOf(it as TeaserBlock))
            viewedTeasers.addAll(teaser)
        }

        controller.onTeasersViewed(viewedTeasers)
    }
}
