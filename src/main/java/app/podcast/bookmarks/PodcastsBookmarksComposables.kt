package app.podcast.bookmarks

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Being a val in an object, the same lambda instance is reused every time.
 */
internal object PodcastsBookmarksComposables {

    // Slot content for the SwipeToDismiss used on the bookmarks screen
    val bookmarksScreenContent: @Composable RowScope.() -> Unit = {
        DismissItemBackground()
    }
}
