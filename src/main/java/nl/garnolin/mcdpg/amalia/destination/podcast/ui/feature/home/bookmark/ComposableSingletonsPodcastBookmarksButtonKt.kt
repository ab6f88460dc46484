/*
 * Holds one shared composable lambda that shows the bookmarks button with a click handler that
 * does nothing.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.bookmark

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

object ComposableSingletonsPodcastBookmarksButtonKt {
    internal val lambda1: @Composable () -> Unit = {
        PodcastBookmarksButton(
            {},
            Modifier.background(LocalPodcastDestinationTheme.current.colors.background),
        )
    }
}
