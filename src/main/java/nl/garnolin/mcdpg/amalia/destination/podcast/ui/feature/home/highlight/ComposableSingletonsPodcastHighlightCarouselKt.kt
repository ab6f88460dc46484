/*
 * Holds one stored composable lambda that shows PodcastHighlightCarousel inside a LazyColumn,
 * using the mock highlight list, 10 dp spacing and padding, and an action handler that does
 * nothing.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.highlight

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData

internal object ComposableSingletonsPodcastHighlightCarouselKt {
    internal val `lambda-1`: @Composable () -> Unit = {
        LazyColumn {
            // The carousel is called from the LazyColumn builder block, so it is added as list
            // content rather than drawn as a standalone composable.
            PodcastHighlightCarousel(
                section = PodcastHomeMockData.highlightList,
                itemSpacing = 10.dp,
                horizontalPadding = 10.dp,
                onAction = {}
            )
        }
    }
}
