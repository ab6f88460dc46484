/*
 * Holds shared composable lambdas for the empty tile and for the carousel inside a LazyColumn, fed
 * from mock bookmark data.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.bookmark

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData

object ComposableSingletonsPodcastBookmarksCarouselKt {
    /**
     * The LazyItemScope receiver lets this lambda be used as the body of a lazy-list item.
     */
    internal val lambda1: @Composable LazyItemScope.() -> Unit = {
        PodcastBookmarksEmptyTile()
    }

    internal val lambda2: @Composable () -> Unit = {
        LazyColumn {
            // The LazyColumn content lambda is not composable, so the carousel call runs while the
            // list's items are declared.
            val bookmarks = PodcastHomeMockData.bookmarks
            PodcastBookmarksCarousel(bookmarks, 10.dp, 10.dp, true, {})
        }
    }

    // Same preview with an empty bookmark list
    internal val lambda3: @Composable () -> Unit = {
        LazyColumn {
            // Copy keeps every other mock field and replaces only items with an empty list.
            val bookmarks = PodcastHomeMockData.bookmarks.copy(items = emptyList())
            PodcastBookmarksCarousel(bookmarks, 10.dp, 10.dp, true, {})
        }
    }
}
