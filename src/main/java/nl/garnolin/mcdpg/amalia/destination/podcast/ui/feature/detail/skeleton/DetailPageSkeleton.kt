/*
 * Adds a loading placeholder for the detail page to a lazy list: one hero followed by episodeCount
 * episode rows. All of them are built from blank fields and one long generated text. Each is drawn
 * through DetailPageSection with showAsSkeleton set, so no real data is needed. Actions are
 * ignored and bookmarking is off.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.skeleton

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

import nl.garnolin.mcdpg.amalia.destination.common.ui.util.AmaliaLoremIpsumTextGenerator
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.PodcastEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.DetailPageItem
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.DetailPageSection

/**
 * With an episodeCount of 0, only the hero is added; a negative count makes List throw.
 */
fun LazyListScope.DetailPageSkeleton(
    contentWidthFraction: Float,
    isTablet: Boolean,
    episodeCount: Int = 10,
) {
    // One placeholder text shared by the hero and every episode
    val description = AmaliaLoremIpsumTextGenerator.generate(9_999)
    // The hero also carries its own showAsSkeleton = true flag, besides the flag passed to
    // DetailPageSection.
    val hero =
        DetailPageItem.Hero(
            id = "",
            title = "",
            description = description,
            label = "",
            imageUrl = "",
            gradient = "",
            globalHit = null,
            showAsSkeleton = true,
        )
    // A single episode instance is shared by every placeholder row.
    val episode =
        PodcastEpisode(
            "",
            "",
            "",
            "",
            description,
            null,
            null,
            0L,
            0L,
            false,
            false,
            true,
            PodcastEpisode.Usage.MISC,
            null,
        )

    // For example, the default of 10 gives ten Episode wrappers around the same episode, so the
    // full list has 11 items with the hero.
    val items = List(episodeCount) { DetailPageItem.Episode(episode) }

    // contentType returns null for every item, so hero and episode rows share one content type. No
    // key is given, so items are keyed by position.
    items(
        items = listOf(hero) + items,
        contentType = { null },
        itemContent = { item ->
            DetailPageSection(
                item = item,
                favouritesParameters = FavouritesParameters.EMPTY,
                isBookmarkingEnabled = false,
                onAction = {},
                showAsSkeleton = true,
                contentWidthFraction = contentWidthFraction,
                isTablet = isTablet,
            )
        },
    )
}
