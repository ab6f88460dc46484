package app.teaser.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.section.style.SectionStyle
import app.section.teasers.SectionConfig
import app.teaser.StandardTeaser
import com.zenvafen.core.model.data.ArticleItem
import or.ArticleTapEvent

/** What each section layout makes of its teasers: their size of title, of video mark, and the teaser of one article. */
object TeaserUtils {

    /** The compact lists: small teasers with more lines of smaller title. */
    fun isCompact(style: SectionStyle): Boolean =
        style == SectionStyle.COMPACT || style == SectionStyle.REGION_PROMOTION_COMPACT

    /** The region promotion block's own layouts, in the region colours. */
    fun isRegionPromotion(style: SectionStyle): Boolean =
        style == SectionStyle.REGION_PROMOTION_CAROUSEL || style == SectionStyle.REGION_PROMOTION_COMPACT

    /** Two teasers side by side and the carousels: a medium title. */
    fun usesMediumTitle(style: SectionStyle): Boolean =
        style == SectionStyle.DUO || style == SectionStyle.CAROUSEL || style == SectionStyle.REGION_PROMOTION_CAROUSEL

    fun usesSmallTitle(style: SectionStyle): Boolean = isCompact(style)

    fun usesSmallVideoIndicator(style: SectionStyle): Boolean = isCompact(style) || style == SectionStyle.DUO

    /** One article's teaser in the section's layout, without a divider under it. */
    @Composable
    fun ArticleTeaser(article: ArticleItem, onItemTap: (ArticleTapEvent) -> Unit, modifier: Modifier, sectionConfig: SectionConfig) {
        StandardTeaser(article = article, modifier = modifier, onItemTap = onItemTap, showDivider = false, sectionConfig = sectionConfig)
    }
}
