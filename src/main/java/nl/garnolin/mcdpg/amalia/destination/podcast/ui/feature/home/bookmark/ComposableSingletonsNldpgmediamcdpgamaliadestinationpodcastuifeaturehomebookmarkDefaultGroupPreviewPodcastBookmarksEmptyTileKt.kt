/*
 * Keeps one composable lambda in a singleton object, so the empty-tile preview lambda is created
 * once and reused.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.bookmark

import androidx.compose.runtime.Composable

object ComposableSingletonsNldpgmediamcdpgamaliadestinationpodcastuifeaturehomebookmarkDefaultGroupPreviewPodcastBookmarksEmptyTileKt {
    internal val lambda1: @Composable () -> Unit = {
        PreviewPodcastBookmarksEmptyTile()
    }
}
