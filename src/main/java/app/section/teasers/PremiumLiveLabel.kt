/*
 * Overlays at most one badge on a teaser inside a Box. A live indicator appears when the section
 * allows live video and the article is live; otherwise a premium indicator appears for paid
 * content. Live comes first, so a paid live article shows only the live badge. The section's
 * layout format decides whether the teaser counts as small, and that choice sets both the padding
 * resource and the indicator's spacing.
 */
package app.section.teasers

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.article.IndicatorPadding
import app.article.PremiumIndicator
import app.compose.LiveIndicator
import app.section.style.isSmallTeaser
import com.zenvafen.core.model.data.ArticleItem
import be.pellatix.android.news.mobile7sur7.R

@Composable
fun PremiumLiveLabel(
    article: ArticleItem,
    modifier: Modifier,
    sectionConfig: SectionConfig
) {
    Box(modifier = modifier) {
        val isSmallTeaser = sectionConfig.teaserLayoutFormat.isSmallTeaser()
        val paddingRes = if (isSmallTeaser) {
            R.dimen.premium_label_padding_small_teaser
        } else {
            R.dimen.premium_label_padding_big_teaser
        }
        val padding = dimensionResource(paddingRes)
        // The badge needs both the section setting and the article's flag.
        val isLiveShown = sectionConfig.isLiveVideoEnabled && article.isLive
        // paidContent is nullable, and null counts as not paid.
        val isPaidContent = article.paidContent == true

        if (isLiveShown) {
            // Only the live badge is aligned to TopEnd. The premium badge keeps the Box's default
            // top-start position.
            LiveIndicator(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(padding),
                isSmallTeaser = isSmallTeaser
            )
        } else if (isPaidContent) {
            PremiumIndicator(
                modifier = Modifier.padding(padding),
                description = stringResource(R.string.premium),
                padding = if (isSmallTeaser) {
                    // Small teasers map to Comfortable spacing, and big teasers map to Compact.
                    IndicatorPadding.Comfortable
                } else {
                    IndicatorPadding.Compact
                }
            )
        }
    }
}
