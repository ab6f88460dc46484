/*
 * Draws one segment per pager page in a row. Each segment is a full-width track with a bar whose
 * width fraction follows scrollOffset: earlier pages are full, the selected page and its neighbour
 * are partly filled, and later pages are empty. Colours, heights and spacing come from the
 * Progress model.
 */
package privivan.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import banner.viewmodel.buildColor
import be.pellatix.advertising.banner.privivan.model.NativeAdModel
import kotlin.math.abs

@Composable
internal fun CarouselProgressIndicator(
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    model: NativeAdModel.Carousel.CarouselIndicator.Progress
) {
    Row(modifier, Arrangement.f(), Alignment.l()) {
        // Fill fractions are derived from the pager's scroll offset.
        val scrollOffset = pagerState.w()
        // toInt truncates toward zero, so -0.4 gives index 0 and fraction -0.4.
        val scrollPageIndex = scrollOffset.toInt()
        val scrollFraction = scrollOffset - scrollPageIndex
        val selectedPageIndex = scrollPageIndex + pagerState.v()
        val adjacentPageIndex = if (scrollOffset < 0f) {
            selectedPageIndex - 1
        } else {
            selectedPageIndex + 1
        }
        // Example: scrollOffset 0.3 with v() returning 2 gives selected page 2 filled to 1 and
        // adjacent page 3 filled to 0.3. A scrollOffset of -0.4 fills the selected page to 0.6.
        // The else branch is reached only for NaN.
        val fillFractionForSelectedPage = when {
            scrollFraction >= 0.0 -> 1f
            scrollFraction < 0.0 -> 1f * (1 - abs(scrollFraction))
            else -> 0f
        }
        val fillFractionForAdjacentPage = 1f * abs(scrollFraction)
        val pages = pagerState.D()
        repeat(pages) { index ->
            val fillFraction = when {
                index < selectedPageIndex -> 1f
                index == selectedPageIndex -> fillFractionForSelectedPage
                index == adjacentPageIndex -> fillFractionForAdjacentPage
                else -> 0f
            }
            // Equal weights give every segment the same width. The track is drawn first, so the
            // bar lies on top of it.
            Box(Modifier.weight(1f), Alignment.o()) {
                Box(Modifier.fillMaxWidth(1f).background(model.backgroundColor.buildColor()).align(Alignment.d()).height(model.backgroundHeight.dp))
                Box(Modifier.fillMaxWidth(fillFraction).background(model.foregroundColor.buildColor()).height(model.foregroundHeight.dp))
            }
            // No spacer follows the last segment, so n pages have n-1 gaps.
            if (index != pagerState.D() - 1) Spacer(Modifier.width(model.spacing.dp))
        }
    }
}
