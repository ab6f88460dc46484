/*
 * Adds a podcast album grid to a lazy list: an optional title item, then one lazy item per row of
 * albums, chunked by the column count. Each tile reports clicks as an AlbumClick carrying the
 * album's flat position in the section. Short final rows are filled with spacers so every tile
 * keeps the same width. A preview renders a two-column grid from mock data inside a LazyColumn.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.album

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.modifier.conditional
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastHomeSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeAction
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.common.SectionTitle
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType

/**
 * columnCount must be positive, because Kotlin's chunked throws IllegalArgumentException for a
 * size of zero or less.
 */
fun LazyListScope.PodcastAlbumGrid(
    section: PodcastHomeSection.AlbumGrid,
    columnCount: Int,
    itemSpacing: Dp,
    horizontalPadding: Dp,
    onEvent: (PodcastHomeAction) -> Unit,
    showAsSkeleton: Boolean = false,
) {
    // A null title adds no item, so the first row becomes the section's first lazy item.
    section.title
        ?.let {
            item { SectionTitle(it, showAsSkeleton, Modifier.padding(horizontal = horizontalPadding)) }
        }

    val albums = section.items
    val backgroundColor = Color.Transparent

    // One lazy item per row of up to columnCount albums
    itemsIndexed(albums.chunked(columnCount)) { index, row ->
        Box(
            modifier = Modifier.fillMaxWidth().background(backgroundColor),
            contentAlignment = Alignment.Center,
        ) {
            // Tiles and spacers all get weight 1, so the width after padding and spacing is split
            // equally; for example, five albums in two columns give rows of 2, 2 and 1, and the
            // last row adds one Spacer so its tile stays in the left column.
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = horizontalPadding)
                        .padding(bottom = horizontalPadding)
                        .conditional(false) {
                            height(IntrinsicSize.Max)
                        },
                horizontalArrangement = Arrangement.spacedBy(itemSpacing),
            ) {
                // albumIndex turns row and column back into the position in section.items, so with
                // two columns, row 1 column 1 gives 2 × 1 + 1 = 3.
                row.forEachIndexed { columnIndex, album ->
                    val albumIndex = (columnCount * index) + columnIndex
                    PodcastAlbumTile(
                        album = album,
                        onClick = { onEvent(PodcastHomeAction.AlbumClick(album, albumIndex)) },
                        modifier = Modifier.weight(1f).skeleton(isVisible = showAsSkeleton),
                    )
                }
                // Fill the remaining cells of an incomplete row
                (row.size until columnCount).forEach { Spacer(Modifier.weight(1f)) }
            }
        }
    }
}

@Composable
fun PreviewPodcastAlbumGrid(themeType: MCDPGPodcastDestinationThemeType) =
    PreviewRoot(themeType = themeType) {
        // PodcastAlbumGrid extends LazyListScope, so it can only be called inside a lazy list
        // builder such as this LazyColumn.
        LazyColumn {
            PodcastAlbumGrid(
                section = Mock.section(id = "1"),
                columnCount = 2,
                itemSpacing = 16.dp,
                horizontalPadding = 24.dp,
                onEvent = {},
            )
        }
    }
