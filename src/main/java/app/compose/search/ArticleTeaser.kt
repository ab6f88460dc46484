package app.compose.search

import androidx.compose.runtime.Composable
import app.section.teasers.SectionConfig
import com.zenvafen.core.model.data.TeaserItem
import or.ArticleTapEvent

/**
 * An article's row in a result list (search, My list): the teaser row, whose tap hands on the
 * article, its tracking events and its external link.
 */
@Composable
fun ArticleTeaser(
    item: TeaserItem,
    onItemTap: (ArticleTapEvent) -> Unit,
    sectionConfig: SectionConfig,
) {
    TeaserItemView(
        item = item,
        onClick = { onItemTap(ArticleTapEvent(item.id, item.trackingEvents, item.externalUrl)) },
        sectionConfig = sectionConfig,
    )
}
