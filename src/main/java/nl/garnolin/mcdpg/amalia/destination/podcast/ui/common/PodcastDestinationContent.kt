/*
 * Builds the podcast destination as grid content inside PodcastDestinationGrid, with the featured
 * entries first and the sections after them. Every shown case is added as one item that spans the
 * full row. Hero entries become PodcastHero and receive the shared onAction callback, while
 * paragraphs become PodcastParagraph without it.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.common

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.collections.immutable.ImmutableList
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.featured.PodcastHero
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.section.PodcastParagraph
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.model.PodcastFeaturedData
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.model.PodcastSectionData

@Composable
internal fun PodcastDestinationContent(
    featured: ImmutableList<PodcastFeaturedData>,
    sections: ImmutableList<PodcastSectionData>,
    onAction: (PodcastDestinationAction) -> Unit,
    modifier: Modifier = Modifier,
    lazyGridState: LazyGridState = rememberLazyGridState(),
) {
    // The state defaults to one remembered here, and a caller can pass its own to read or control
    // scrolling.
    PodcastDestinationGrid(
        modifier = modifier,
        state = lazyGridState,
    ) {
        // The order of these loops decides the screen order, so featured items always sit above
        // sections.
        featured.forEach { item ->
            featuredItem(item, onAction)
        }

        sections.forEach { item ->
            sectionItem(item)
        }
    }
}

private fun LazyGridScope.featuredItem(
    featured: PodcastFeaturedData,
    onAction: (PodcastDestinationAction) -> Unit,
) {
    itemMaxSpan {
        when (featured) {
            is PodcastFeaturedData.Hero -> {
                PodcastHero(
                    data = featured.data,
                    onAction = onAction,
                    actions = featured.actions,
                    descriptionEnabled = featured.isDescriptionEnabled,
                )
            }
        }
    }
}

/**
 * Adds a single item that spans the full width of the grid.
 */
public fun LazyGridScope.itemMaxSpan(content: @Composable LazyGridItemScope.() -> Unit) {
    // maxLineSpan is the cell count of a grid line, so in a 3-column grid this item spans 3 cells
    // and sits alone on its row.
    item(span = { GridItemSpan(maxLineSpan) }, content = content)
}

/**
 * As an expression body, this when must be exhaustive, so each PodcastSectionData subtype needs a
 * branch here.
 */
private fun LazyGridScope.sectionItem(section: PodcastSectionData) = when (section) {
    is PodcastSectionData.Paragraph -> itemMaxSpan {
        PodcastParagraph(
            data = section.data,
        )
    }
}
