/*
 * Adds a bookmarks section to a lazy list: one lazy item holding a section title, whose trailing
 * button opens the bookmarks, and a horizontally scrolling row of episode tiles built from
 * section.items. Every tile reports taps and play requests through the shared onAction callback; a
 * play request also carries the episodes computed from that tile's position onward. An empty item
 * list shows a placeholder in the row instead of tiles. Two previews render the filled and empty
 * states inside a LazyColumn for each theme type.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.bookmark

import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.ThemePreviewProvider as PreviewThemeProvider
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp

import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastHomeSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.ext.futureEpisodes
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode.PodcastEpisodeTile
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode.getHomeActions
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeAction
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeDefaults
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.common.SectionTitle
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType

/**
 * Being an extension on LazyListScope rather than a composable, it must be called from a lazy
 * list's content block, and it adds exactly one item there; showAsSkeleton drives both the title's
 * skeleton flag and each tile's skeleton modifier.
 */
internal fun LazyListScope.PodcastBookmarksCarousel(
    section: PodcastHomeSection.Bookmarks,
    itemSpacing: Dp,
    horizontalPadding: Dp,
    isBookmarkingEnabled: Boolean,
    onAction: (PodcastHomeAction) -> Unit,
    showAsSkeleton: Boolean = false,
) {
    // Title and row sit in the same lazy item, so they are composed and scrolled as one unit of
    // the outer list.
    item {
        // A null section title is passed on as an empty string.
        SectionTitle(
            title = section.title.orEmpty(),
            showAsSkeleton = showAsSkeleton,
            modifier = Modifier.padding(horizontal = horizontalPadding),
            trailing = {
                PodcastBookmarksButton(
                    onClick = { onAction(PodcastHomeAction.OpenBookmarks) },
                    modifier = Modifier.fillMaxHeight(),
                )
            },
        )

        // Horizontal padding goes through contentPadding rather than a padding modifier, so tiles
        // can scroll into the padded edges instead of being clipped at them.
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = horizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(itemSpacing),
        ) {
            // The index is the tile's position in section.items and is sent with both click and
            // play actions.
            itemsIndexed(section.items) { index, item ->
                val actions = item.getHomeActions(
                    isBookmarkingEnabled = isBookmarkingEnabled,
                    isBookmarkItem = true,
                    onAction = onAction,
                )
                nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode.PodcastEpisodeTile(
                    episode = item,
                    onClick = {
                        onAction(PodcastHomeAction.EpisodeClick(index, item))
                    },
                    onPlayClick = {
                        val futureEpisodes = section.items.futureEpisodes(startIndex = index)
                        onAction(PodcastHomeAction.EpisodePlay(item, futureEpisodes, index))
                    },
                    actions = actions,
                    modifier = Modifier
                        .width(PodcastHomeDefaults.episodeWidth)
                        .skeleton(isVisible = showAsSkeleton),
                )
            }

            // The placeholder appears only for an empty list, and also in skeleton mode if the
            // list is empty.
            if (section.items.isEmpty()) {
                // PodcastBookmarksPlaceholder is passed as the Column's content lambda itself
                // rather than called inside one.
                item { Column(content = PodcastBookmarksPlaceholder) }
            }
        }
    }
}

/**
 * Renders the carousel with sample episodes, once per theme supplied by the preview provider.
 */
@Preview
@Composable
fun PreviewPodcastBookmarksCarousel(
    @PreviewParameter(PreviewThemeProvider::class) themeType: MCDPGPodcastDestinationThemeType,
) {
    PreviewRoot(themeType = themeType) {
        LazyColumn {
            PodcastBookmarksCarousel(
                section = PreviewSection.Bookmarks(items = PreviewSection.EpisodeListItems),
                itemSpacing = Dimensions.spacingSmall,
                horizontalPadding = Dimensions.spacingMedium,
                isBookmarkingEnabled = true,
                onAction = { },
            )
        }
    }
}

/**
 * Uses an empty list so the placeholder branch is what gets rendered.
 */
@Preview
@Composable
fun PreviewPodcastBookmarksCarouselEmpty(
    @PreviewParameter(PreviewThemeProvider::class) themeType: MCDPGPodcastDestinationThemeType,
) {
    PreviewRoot(themeType = themeType) {
        LazyColumn {
            PodcastBookmarksCarousel(
                section = PreviewSection.Bookmarks(items = emptyList()),
                itemSpacing = Dimensions.spacingSmall,
                horizontalPadding = Dimensions.spacingMedium,
                isBookmarkingEnabled = true,
                onAction = { },
            )
        }
    }
}
