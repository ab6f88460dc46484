/*
 * Holds two shared composable lambdas, and each one renders the empty bookmarks tile with no
 * arguments.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.bookmark

import androidx.compose.runtime.Composable

object ComposableSingletonsPodcastBookmarksEmptyTileKt {
    internal val lambda1: @Composable () -> Unit = {
        PodcastBookmarksEmptyTile()
    }

    internal val lambda2: @Composable () -> Unit = {
        PodcastBookmarksEmptyTile()
    }
}
