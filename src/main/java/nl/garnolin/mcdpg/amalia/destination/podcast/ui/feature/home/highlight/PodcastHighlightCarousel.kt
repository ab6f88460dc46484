/*
 * Adds a highlight section to a lazy list as one entry: an optional title above a horizontally
 * scrolling row of tiles. Each tile reports its clicks through onAction along with its position in
 * the section.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.highlight

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastHomeSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeAction
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.common.SectionTitle
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.skeleton

/**
 * Being a LazyListScope extension, it is called from inside a lazy list's content block rather
 * than as a standalone composable.
 */
internal fun LazyListScope.PodcastHighlightCarousel(
    section: PodcastHomeSection.HighlightList,
    itemSpacing: Dp,
    horizontalPadding: Dp,
    onAction: (PodcastHomeAction) -> Unit,
    showAsSkeleton: Boolean = false,
) {
    // Title and row share one item, so they scroll together vertically.
    item {
        // A null title skips the heading, but the carousel is still shown.
        section.title?.let { title ->
            SectionTitle(
                title = title,
                showAsSkeleton = showAsSkeleton,
                modifier = Modifier.padding(horizontal = horizontalPadding),
            )
        }

        // Content padding, unlike a padding modifier, insets the first and last tiles while
        // letting tiles scroll to the screen edges.
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = horizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(itemSpacing),
        ) {
            // Tapping the third tile sends HighlightClick with index 2.
            itemsIndexed(section.items) { itemIndex, highlight ->
                val modifier: Modifier = Modifier
                    .skeleton(isVisible = showAsSkeleton)

                PodcastHighlightTile(
                    podcastHighlight = highlight,
                    onClick = { onAction(PodcastHomeAction.HighlightClick(highlight, itemIndex)) },
                    modifier = modifier,
                )
            }
        }
    }
}

@Composable
fun PreviewPodcastHighlightCarousel(themeType: MCDPGPodcastDestinationThemeType) {
    PreviewRoot(themeType) {
    }
}
