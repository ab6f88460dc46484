/*
 * Keeps a composable lambda that shows PodcastAlbumGrid with mock grid data inside a LazyColumn,
 * so it renders alone with fixed sample input.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.album

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData

object PodcastAlbumGridComposableSingletons {
    internal var lambda_1: @Composable () -> Unit = {
        LazyColumn {
            // Runs in the LazyColumn's list-building scope, so it adds list items; the 2 and both
            // 10.dp values are fixed arguments.
            PodcastAlbumGrid(
                PodcastHomeMockData.albumGrid,
                2,
                10.dp,
                10.dp,
                { }
            )
        }
    }

}
