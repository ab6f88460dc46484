/*
 * Keeps a composable lambda that renders one PodcastAlbumTile from a mock album, with an empty
 * callback that does nothing.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.album

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData

object PodcastAlbumTileComposableSingletons {
    internal var lambda_1: @Composable () -> Unit = {
        PodcastAlbumTile(PodcastHomeMockData.album, { })
    }

}
