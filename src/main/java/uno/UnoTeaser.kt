/*
 * Renders an article teaser in the UNO layout by delegating to TeaserUtils.ArticleTeaser and
 * changing only the layout format of the section config. The 1.333f ratio is applied to width
 * constraints first, so height follows width: 300 wide gives about 225 high.
 */
package uno

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.section.teasers.SectionConfig
import com.zenvafen.core.model.data.ArticleItem
import or.ArticleTapEvent
import app.section.style.SectionStyle
import app.teaser.utils.TeaserUtils

@Composable
fun UnoTeaser(
    item: ArticleItem,
    onItemTap: (ArticleTapEvent) -> Unit,
    sectionConfig: SectionConfig
) {
    TeaserUtils.ArticleTeaser(
        article = item,
        onItemTap = onItemTap,
        modifier = Modifier.aspectRatio(1.333f, false),
        sectionConfig = sectionConfig.copy(teaserLayoutFormat = SectionStyle.UNO)
    )
}
