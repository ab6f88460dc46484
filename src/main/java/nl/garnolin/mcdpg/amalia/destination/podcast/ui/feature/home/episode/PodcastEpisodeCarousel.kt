/*
 * Adds one entry to a vertical lazy list: an optional section title above a horizontally scrolling
 * row of episode tiles. Each tile's tap and play tap become PodcastHomeAction values sent to
 * onAction, keyed by the episode's position in section.items. The showAsSkeleton flag goes to both
 * the title and every tile modifier.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.episode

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
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.ext.futureEpisodes
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode.PodcastEpisodeTile
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode.getHomeActions
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeAction
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeDefaults
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.common.SectionTitle
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType

/**
 * Being a LazyListScope extension, this must be called inside a lazy list's content block. The
 * title and row form a single item, so the vertical list scrolls and recycles them together.
 */
fun LazyListScope.PodcastEpisodeCarousel(
    section: PodcastHomeSection.EpisodeList,
    itemSpacing: Dp,
    horizontalPadding: Dp,
    isBookmarkingEnabled: Boolean,
    onAction: (PodcastHomeAction) -> Unit,
    showAsSkeleton: Boolean = false,
) = item {
    // With a null title nothing is drawn and the row starts at the top of the item.
    section.title?.let {
        SectionTitle(
            modifier = Modifier.padding(horizontal = horizontalPadding),
            title = it,
            showAsSkeleton = showAsSkeleton,
        )
    }

    // contentPadding, unlike a padding modifier, lets tiles scroll through the padded edge while
    // the first tile still lines up with the title's inset.
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = horizontalPadding),
        horizontalArrangement = Arrangement.spacedBy(itemSpacing),
    ) {
        val episodes = section.items
        // id is the index within episodes, not an episode identifier; both actions receive this
        // same index.
        itemsIndexed(episodes) { id, episode ->
            val actions = episode.getHomeActions(isBookmarkingEnabled, onAction = onAction)

            PodcastEpisodeTile(
                episode = episode,
                onClick = { onAction(PodcastHomeAction.EpisodeClick(id, episode)) },
                onPlayClick = {
                    val next = episodes.futureEpisodes(id)
                    onAction(PodcastHomeAction.EpisodePlay(episode, next, id))
                },
                actions = actions,
                modifier = Modifier
                    .width(PodcastHomeDefaults.episodeWidth)
                    .skeleton(isVisible = showAsSkeleton),
            )
        }
    }
}

@Composable
fun PreviewPodcastEpisodeCarousel(themeType: MCDPGPodcastDestinationThemeType) {
    PreviewRoot(themeType) {
    }
}
