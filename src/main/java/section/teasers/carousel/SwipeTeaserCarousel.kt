/*
 * Picks between a single-article teaser for the Swipe variant and a pager carousel for Pager
 * variants. It also reports page changes to the caller as (previous, current) pairs. The pager
 * state created here is shared with CarouselTeaser, which draws from it.
 */
package section.teasers.carousel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.foundation.pager.rememberPagerState
import uno.UnoTeaser
import com.zenvafen.core.model.data.ArticleItem
import app.section.teasers.SectionConfig
import or.ArticleTapEvent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Composable
fun SwipeTeaserCarousel(
    carouselItems: List<ArticleItem>,
    onItemTap: (ArticleTapEvent) -> Unit,
    sectionConfig: SectionConfig,
    onSwipeEvent: (Int, Int) -> Unit,
    variant: CarouselVariant,
) {
    if (variant == CarouselVariant.Swipe) {
        // first() throws on an empty list, so this branch needs at least one item.
        UnoTeaser(
            carouselItems.first(),
            { onItemTap(it) },
            sectionConfig,
        )
    } else if (variant is CarouselVariant.Pager) {
        val coroutineScope = rememberCoroutineScope()
        val pagerState = rememberPagerState(pageCount = { carouselItems.size })
        var previousPage = remember { pagerState.currentPage }

        // snapshotFlow emits the starting page first, so the first callback receives the same page
        // twice. Later emissions report each move and then store the new page as the previous one.
        LaunchedEffect(pagerState) {
            snapshotFlow { pagerState.currentPage }
                .onEach { currentPage ->
                    onSwipeEvent(previousPage, currentPage)
                    previousPage = currentPage
                }
                .launchIn(coroutineScope)
        }
        CarouselTeaser(pagerState, carouselItems, onItemTap, sectionConfig, variant)
    }
}
