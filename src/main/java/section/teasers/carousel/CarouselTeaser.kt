/*
 * Draws the article carousel as a horizontal pager whose height and page width come from the
 * screen width minus both margins, scaled by the variant. CarouselSnapPosition gets the same
 * fraction and the start padding in pixels, so the page size and the padding stay consistent. Each
 * page draws one article teaser with a copy of the section config. PagerIndicator draws one dot
 * per page from the shared PagerState, either on top of the pager or below it. The caller owns the
 * PagerState, and its page count must not exceed carouselItems, since pages index that list
 * directly.
 */
package section.teasers.carousel

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.zenvafen.core.model.data.ArticleItem
import be.pellatix.android.news.mobile7sur7.R
import com.pritefen.compose.brandColor
import app.teaser.utils.TeaserUtils
import app.section.style.SectionStyle
import or.ArticleTapEvent
import app.section.teasers.SectionConfig

@Composable
fun CarouselTeaser(
    pagerState: PagerState,
    carouselItems: List<ArticleItem>,
    onItemTap: (ArticleTapEvent) -> Unit,
    sectionConfig: SectionConfig,
    variant: CarouselVariant.Pager,
) {
    val configuration = LocalConfiguration.current

    // Example: a 400dp screen with a 16dp margin leaves 368dp. A fraction of 0.9 and a visible
    // count of 1 then give a height of 331.2dp.
    val usableWidth = configuration.screenWidthDp.dp -
            dimensionResource(id = R.dimen.margin_width) * 2f

    // The pager is as high as the share of the screen width that one page takes
    val currentPageWidth = usableWidth * variant.widthFraction() / variant.visibleCount()
    Column(Modifier.fillMaxSize()) {
        Box {
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxWidth()
                    .height(currentPageWidth),
                contentPadding = variant.contentPadding(),
                pageSize = CarouselSnapPosition(
                    variant.widthFraction(),
                    with(LocalDensity.current) {
                        // Only the start side of the content padding is converted to pixels, using
                        // the current layout direction, so right-to-left layouts take the padding
                        // from the right.
                        variant.contentPadding().calculateStartPadding(LocalLayoutDirection.current).toPx()
                    },
                ),
                pageSpacing = variant.pageSpacing(),
                key = { carouselItems[it].id.toString() },
            ) { page ->
                val item = carouselItems[page]

                // The when is exhaustive over the three Pager variants: Full draws edge to edge,
                // while Peek and Partial clip to 8dp rounded corners.
                val teaserModifier = when (variant) {
                    CarouselVariant.Pager.Full -> Modifier
                    CarouselVariant.Pager.Peek,
                    CarouselVariant.Pager.Partial,
                        -> Modifier.clip(RoundedCornerShape(8.dp))
                }
                // The timestamp is shown only for dark variants, and the layout format is always
                // forced to CAROUSEL for these teasers.
                TeaserUtils.ArticleTeaser(
                    article = item,
                    onItemTap = onItemTap,
                    modifier = teaserModifier,
                    sectionConfig = sectionConfig.copy(
                        showTimeStamp = variant.isDark(),
                        teaserLayoutFormat = SectionStyle.CAROUSEL,
                    ),
                )
            }
            // The full variant shows its indicator on top of the pager
            if (variant == CarouselVariant.Pager.Full) {
                Box(Modifier.align(Alignment.BottomCenter)) {
                    PagerIndicator(variant, pagerState)
                }
            }
        }
        // For Peek and Partial the indicator sits below the pager instead of overlapping it.
        if (variant is CarouselVariant.Pager.Peek || variant is CarouselVariant.Pager.Partial) {
            PagerIndicator(variant, pagerState)
        }
    }
}
@Composable
private fun PagerIndicator(
    variant: CarouselVariant.Pager,
    pagerState: PagerState,
) {
    Row(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(10.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
    ) {
        // Active and inactive dot colors
        val indicatorColors = if (variant.isDark()) {
            // Dark variants use the brand color for the active dot and a fixed translucent color
            // for the others.
            MaterialTheme.colors.brandColor to Color(0x4DFFFFFF)
        } else {
            // Otherwise the dots follow the system theme, with inactive dots at 30% alpha of the
            // active color.
            val baseColor = if (isSystemInDarkTheme()) Color.White else Color.Black
            baseColor to baseColor.copy(alpha = 0.3f)
        }

        // One dot per page, and only the dot at currentPage takes the active color.
        repeat(pagerState.pageCount) { index ->
            val color = if (pagerState.currentPage == index) indicatorColors.first else indicatorColors.second
            Box(
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .clip(CircleShape)
                    .background(color)
                    .size(8.dp)
            )
        }
    }
}
