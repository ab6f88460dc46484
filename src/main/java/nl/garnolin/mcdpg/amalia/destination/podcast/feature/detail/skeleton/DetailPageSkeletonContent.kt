/*
 * Fills a lazy list with one header placeholder followed by episode placeholders separated by
 * spacers.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.skeleton

import androidx.compose.foundation.lazy.LazyListScope

internal fun LazyListScope.DetailPageSkeletonItems(numberOfItems: Int = 10) {
    item { DetailHeaderSkeleton() }
    // With the default 10, this adds 1 header, 10 episode rows and 9 spacers, 20 items in all;
    // zero or negative adds only the header.
    for (index in 0 until numberOfItems) {
        item { DetailEpisodeItemSkeleton() }
        // No spacer after the last item
        if (index < numberOfItems - 1) {
            item { ItemSpacer() }
        }
    }
}
