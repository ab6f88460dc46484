/*
 * Holds one stored composable lambda that draws a PodcastHighlightTile for the mock highlight,
 * with an empty click handler so a tap does nothing.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.highlight

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData

internal object ComposableSingletonsPodcastHighlightTileKt {
    internal val `lambda-1`: @Composable () -> Unit = {
        PodcastHighlightTile(
            podcastHighlight = PodcastHomeMockData.highlight,
            onClick = {}
        )
    }
}
