/*
 * Adds the continue-listening section to a parent lazy list as one item: an optional title over a
 * horizontal row of fixed-width episode tiles. Every tile event is sent to the caller through
 * onAction as a PodcastHomeAction. A play event also carries a queue, built from the section's
 * items after the tapped position. showAsSkeleton goes to both the title and each tile.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.continuelistening

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastHomeSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode.PodcastEpisodeTile
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode.getHomeActions
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeAction
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeDefaults
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.common.SectionTitle
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.ext.futureEpisodes
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType

/**
 * An extension on LazyListScope rather than a composable, so it is called from a parent list's
 * builder. It adds exactly one item to that list.
 */
internal fun LazyListScope.PodcastContinueListeningCarousel(
    section: PodcastHomeSection.ContinueListening,
    itemSpacing: Dp,
    horizontalPadding: Dp,
    isBookmarkingEnabled: Boolean,
    onAction: (PodcastHomeAction) -> Unit,
    showAsSkeleton: Boolean = false
) {
    // Title and row share a single parent item, so they scroll vertically together. The inner
    // LazyRow handles horizontal scrolling.
    item {
        // With a null title, only the row is shown.
        section.title?.let { title ->
            SectionTitle(
                title = title,
                showAsSkeleton = showAsSkeleton,
                modifier = Modifier.padding(horizontal = horizontalPadding)
            )
        }
        // Using contentPadding instead of a padding modifier insets the first and last tiles while
        // letting tiles scroll across the padded edge.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = horizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(itemSpacing)
        ) {
            // No key is given, so tiles are tracked by position. That index goes into EpisodeClick
            // and EpisodePlay, and futureEpisodes(index) on section.items supplies the play queue.
            // If items is empty, the title still shows above an empty row.
            itemsIndexed(
                items = section.items
            ) { index, item ->
                PodcastEpisodeTile(
                    episode = item,
                    modifier = Modifier
                        .width(PodcastHomeDefaults.episodeWidth)
                        .skeleton(isVisible = showAsSkeleton),
                    actions = item.getHomeActions(
                        isBookmarkingEnabled = isBookmarkingEnabled,
                        isContinueListeningItem = true,
                        onAction = onAction
                    ),
                    onClick = { onAction(PodcastHomeAction.EpisodeClick(index, item)) },
                    onPlayClick = {
                        onAction(
                            PodcastHomeAction.EpisodePlay(
                                episode = item,
                                queuedEpisodes = section.items.futureEpisodes(index),
                                index = index
                            )
                        )
                    }
                )
            }
        }
    }
}

/**
 * Takes a theme type and passes it to PreviewRoot.
 */
@Composable
fun PreviewPodcastEpisodeCarousel(
    themeType: MCDPGPodcastDestinationThemeType
) {
    PreviewRoot(themeType = themeType) {
    }
}
