/*
 * Adds the lazy-list content for one podcast home page section to an enclosing list, choosing a
 * renderer by the section's subtype and then adding a spacer item after it. Every renderer except
 * the hero gets the shared horizontal padding and item spacing from PodcastHomeDefaults, so
 * sections line up. The flags and parameters are passed only to the section kinds that take them.
 * A composable at the end renders the mock episode list section inside a LazyColumn.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastHomeSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.album.PodcastAlbumCarousel
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.album.PodcastAlbumGrid
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.bookmark.PodcastBookmarksCarousel
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.continuelistening.PodcastContinueListeningCarousel
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.episode.PodcastEpisodeCarousel
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.favourites.PodcastSeriesFavouritesCarousel
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.hero.PodcastHeroBlock
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.highlight.PodcastHighlightCarousel

internal fun LazyListScope.HomePageSection(
    section: PodcastHomeSection,
    favouritesParameters: FavouritesParameters,
    columnCount: Int,
    isBookmarkingEnabled: Boolean,
    isFavouritesEnabled: Boolean,
    onAction: (PodcastHomeAction) -> Unit,
    showAsSkeleton: Boolean = false
) {
    // columnCount reaches only AlbumGrid. favouritesParameters and isFavouritesEnabled reach only
    // Favourites, which gets no onAction. isBookmarkingEnabled reaches ContinueListening,
    // Bookmarks and EpisodeList. AlbumList and AlbumGrid take the same callback under the name
    // onEvent.
    when (section) {
        is PodcastHomeSection.Hero -> PodcastHeroBlock(
            section = section,
            onAction = onAction
        )

        is PodcastHomeSection.ContinueListening -> PodcastContinueListeningCarousel(
            section = section,
            horizontalPadding = PodcastHomeDefaults.horizontalPadding,
            itemSpacing = PodcastHomeDefaults.itemSpacing,
            isBookmarkingEnabled = isBookmarkingEnabled,
            onAction = onAction,
            showAsSkeleton = showAsSkeleton
        )

        is PodcastHomeSection.Bookmarks -> PodcastBookmarksCarousel(
            section = section,
            horizontalPadding = PodcastHomeDefaults.horizontalPadding,
            itemSpacing = PodcastHomeDefaults.itemSpacing,
            isBookmarkingEnabled = isBookmarkingEnabled,
            onAction = onAction,
            showAsSkeleton = showAsSkeleton
        )

        is PodcastHomeSection.HighlightList -> PodcastHighlightCarousel(
            section = section,
            horizontalPadding = PodcastHomeDefaults.horizontalPadding,
            itemSpacing = PodcastHomeDefaults.itemSpacing,
            onAction = onAction,
            showAsSkeleton = showAsSkeleton
        )

        is PodcastHomeSection.AlbumList -> PodcastAlbumCarousel(
            section = section,
            horizontalPadding = PodcastHomeDefaults.horizontalPadding,
            itemSpacing = PodcastHomeDefaults.itemSpacing,
            onEvent = onAction,
            showAsSkeleton = showAsSkeleton
        )

        is PodcastHomeSection.AlbumGrid -> PodcastAlbumGrid(
            section = section,
            columnCount = columnCount,
            horizontalPadding = PodcastHomeDefaults.horizontalPadding,
            itemSpacing = PodcastHomeDefaults.itemSpacing,
            onEvent = onAction,
            showAsSkeleton = showAsSkeleton
        )

        is PodcastHomeSection.EpisodeList -> PodcastEpisodeCarousel(
            section = section,
            horizontalPadding = PodcastHomeDefaults.horizontalPadding,
            itemSpacing = PodcastHomeDefaults.itemSpacing,
            isBookmarkingEnabled = isBookmarkingEnabled,
            onAction = onAction,
            showAsSkeleton = showAsSkeleton
        )

        is PodcastHomeSection.Favourites -> PodcastSeriesFavouritesCarousel(
            section = section,
            horizontalPadding = PodcastHomeDefaults.horizontalPadding,
            itemSpacing = PodcastHomeDefaults.itemSpacing,
            favouritesParameters = favouritesParameters,
            isFavouritesEnabled = isFavouritesEnabled,
            showAsSkeleton = showAsSkeleton
        )
    }

    // Runs after the when for every section kind, hero included, so each section is followed by a
    // gap of PodcastHomeDefaults.verticalPadding. Because the gap is its own list item, it scrolls
    // with the content.
    item(
        content = {
            Spacer(modifier = Modifier.height(PodcastHomeDefaults.verticalPadding))
        }
    )
}

@Composable
fun PreviewHomePageSection() {
    // HomePageSection adds items to a lazy list, so it needs a LazyColumn's content scope to run
    // in.
    LazyColumn {
        // The episode list branch ignores columnCount, so the value 3 has no effect here. onAction
        // does nothing, and showAsSkeleton keeps its default of false, so the section renders with
        // its mock data rather than as a skeleton.
        HomePageSection(
            section = PodcastHomeMockData.episodeList,
            columnCount = 3,
            favouritesParameters = FavouritesParameters.EMPTY,
            isBookmarkingEnabled = true,
            isFavouritesEnabled = true,
            onAction = {}
        )
    }
}
