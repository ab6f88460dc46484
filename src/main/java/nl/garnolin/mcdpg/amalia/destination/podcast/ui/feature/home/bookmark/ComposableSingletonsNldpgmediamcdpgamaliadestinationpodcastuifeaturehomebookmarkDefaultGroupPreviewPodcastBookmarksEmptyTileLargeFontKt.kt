/*
 * Holds one shared composable lambda that renders the large-font preview of the empty bookmarks
 * tile, created once with the object.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.bookmark

import androidx.compose.runtime.Composable

object ComposableSingletonsNldpgmediamcdpgamaliadestinationpodcastuifeaturehomebookmarkDefaultGroupPreviewPodcastBookmarksEmptyTileLargeFontKt {
    internal val lambda1: @Composable () -> Unit = {
        PreviewPodcastBookmarksEmptyTileLargeFont()
    }
}
