/*
 * Adds a podcast album section to a lazy list: an optional title above a horizontally scrolling
 * row of fixed-width album tiles. Each tile reports its click through onEvent as an AlbumClick
 * carrying the album and its position. The skeleton flag goes to both the title and every tile, so
 * the same layout can be shown as a loading placeholder. A preview feeds it three sample albums
 * inside a LazyColumn.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.album

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import java.time.ZonedDateTime
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastAlbum
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastHomeSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeAction
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeDefaults
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.common.SectionTitle
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType

/**
 * Being a LazyListScope extension, this must be called from a lazy list builder, not directly from
 * a composable, and it adds exactly one item to that list.
 */
internal fun LazyListScope.PodcastAlbumCarousel(
    section: PodcastHomeSection.AlbumList,
    itemSpacing: Dp,
    horizontalPadding: Dp,
    onEvent: (PodcastHomeAction) -> Unit,
    showAsSkeleton: Boolean = false,
) {
    // Title and carousel share a single lazy item
    item {
        // A null title draws no heading, and the row follows straight after.
        section.title?.let {
            SectionTitle(
                title = it,
                showAsSkeleton = showAsSkeleton,
                modifier = Modifier.padding(horizontal = horizontalPadding),
            )
        }

        // Edge spacing goes in contentPadding rather than on the modifier, so tiles can scroll to
        // the screen edge while the first and last tiles still rest inset by horizontalPadding.
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = horizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(itemSpacing),
        ) {
            // The index is the album's position in section.items, so with three albums a tap on
            // the second sends AlbumClick(album, 1). An empty list gives an empty row, while the
            // title still shows.
            itemsIndexed(section.items) { index, item ->
                PodcastAlbumTile(
                    album = item,
                    onClick = {
                        onEvent(
                            PodcastHomeAction.AlbumClick(item, index),
                        )
                    },
                    modifier = Modifier
                        .skeleton(isVisible = showAsSkeleton)
                        .width(PodcastHomeDefaults.albumWidth),
                )
            }
        }
    }
}

@Composable
fun PreviewPodcastAlbumCarousel(
    themeType: MCDPGPodcastDestinationThemeType,
) {
    PreviewRoot(themeType) {
        // A LazyColumn is required here because the carousel only exists as a LazyListScope
        // extension. showAsSkeleton is left at its default, so the preview shows real content.
        LazyColumn {
            PodcastAlbumCarousel(
                section = PodcastHomeSection.AlbumList(
                    title = "Home 1",
                    items = listOf(
                        PodcastAlbum(id = "1", name = "Album 1", podcastName = "podcast", thumbnail = null, releaseYear = ZonedDateTime.now()),
                        PodcastAlbum(id = "2", name = "Album 2", podcastName = "podcast", thumbnail = null, releaseYear = ZonedDateTime.now()),
                        PodcastAlbum(id = "3", name = "Album 3", podcastName = "podcast", thumbnail = null, releaseYear = ZonedDateTime.now()),
                    ),
                ),
                itemSpacing = 8.dp,
                horizontalPadding = 16.dp,
                onEvent = {},
            )
        }
    }
}
