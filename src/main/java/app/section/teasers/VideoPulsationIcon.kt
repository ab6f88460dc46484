/*
 * Shows a video indicator on a teaser only when the article's nullable video flag is exactly true,
 * so nothing renders for false or null. The section's layout format picks the indicator size, and
 * the live style needs both the section's live-video switch and a live article.
 */
package app.section.teasers

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.article.IndicatorSpec.LargeIndicatorSpec
import app.article.IndicatorSpec.SmallIndicatorSpec
import app.article.VideoIndicator
import app.article.VideoIndicatorStyle.VideoIndicatorDefault
import app.article.VideoIndicatorStyle.VideoIndicatorLive
import com.zenvafen.core.model.data.ArticleItem
import app.section.style.SectionStyle
import app.teaser.utils.TeaserUtils

@Composable
fun VideoPulsationIcon(
    article: ArticleItem,
    modifier: Modifier,
    sectionConfig: SectionConfig
) {
    if (article.video == true) {
        // Only formats that use the small video indicator get SmallIndicatorSpec; every later
        // branch, including else, resolves to LargeIndicatorSpec.
        val videoIndicatorSpec = when {
            TeaserUtils.usesSmallVideoIndicator(sectionConfig.teaserLayoutFormat) -> SmallIndicatorSpec
            TeaserUtils.usesMediumTitle(sectionConfig.teaserLayoutFormat) -> LargeIndicatorSpec
            sectionConfig.teaserLayoutFormat == SectionStyle.VIDEO_CAROUSEL -> LargeIndicatorSpec
            TeaserUtils.usesSmallTitle(sectionConfig.teaserLayoutFormat) -> LargeIndicatorSpec
            else -> LargeIndicatorSpec
        }
        val indicatorStyle = if (sectionConfig.isLiveVideoEnabled && article.isLive) {
            VideoIndicatorLive
        } else {
            VideoIndicatorDefault
        }

        VideoIndicator(
            modifier = modifier,
            style = indicatorStyle,
            size = videoIndicatorSpec,
        )
    }
}
