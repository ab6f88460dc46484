/*
 * Draws a centered row with one circular dot per page, spaced 8dp apart. Each dot animates its
 * color and size from its distance to the current page. The current dot uses the theme's active
 * color, and every other dot uses the inactive color. Sizes shrink with distance, and the
 * animate-as-state calls make page changes transition smoothly instead of snapping.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.hero

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme
import kotlin.math.abs

@Composable
@Suppress("UndocumentedPublicFunction")
fun PodcastHeroPageIndicator(
    currentPage: Int,
    pageCount: Int
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A pageCount of zero or less draws no dots. A currentPage outside 0 until pageCount
        // leaves every dot inactive and small.
        repeat(pageCount) { index ->
            Dot(index, currentPage)
        }
    }
}

@Composable
private fun Dot(index: Int, currentPage: Int) {
    // The colors come from the composition local, so the dots follow whichever podcast theme is
    // provided above this call.
    val colors = LocalPodcastDestinationTheme.current.colors
    val colorPageIndicator by animateColorAsState(
        targetValue = if (index == currentPage) {
            colors.pageIndicatorActive
        } else {
            colors.pageIndicatorInactive
        },
        label = "Page indicator dot color"
    )

    // With currentPage 3 and pageCount 5, as in the preview, the distances are 3,2,1,0,1. That
    // gives dot sizes of 4,4,6,8,6 dp.
    val distance = abs(index - currentPage)
    val dotSize by animateDpAsState(
        targetValue = when (distance) {
            0 -> 8.dp
            1 -> 6.dp
            else -> 4.dp
        },
        label = "Page indicator dot size"
    )
    Box(
        modifier = Modifier
            .background(
                color = colorPageIndicator,
                shape = CircleShape
            )
            .size(dotSize)
    )
}

@PreviewLightDark
@Preview(device = Devices.FOLDABLE, showBackground = true)
@Composable
fun PreviewPodcastHeroPageIndicator() {
    PreviewRoot {
        PodcastHeroPageIndicator(
            currentPage = 3,
            pageCount = 5
        )
    }
}
