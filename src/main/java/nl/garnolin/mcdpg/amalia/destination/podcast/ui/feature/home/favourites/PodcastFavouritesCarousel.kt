/*
 * Adds a favourites section to a lazy list: a title followed by a horizontally scrolling row of
 * tiles, all built as a single list item. Nothing is added when favourites are disabled. When the
 * section has no favourites but does carry teasers, the row shows the teasers instead and lets the
 * user toggle each one as a favourite. The two previews render the section inside a LazyColumn,
 * once with the regular sample section and once with the teaser sample section.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.favourites

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.modifier.conditional
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastHomeSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeDefaults
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.common.SectionTitle
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType

/**
 * Extends LazyListScope so it contributes items to the caller's list rather than drawing by
 * itself. showAsSkeleton is applied to both the title and every tile.
 */
fun LazyListScope.PodcastSeriesFavouritesCarousel(
    section: PodcastHomeSection.Favourites,
    itemSpacing: Dp,
    horizontalPadding: Dp,
    favouritesParameters: FavouritesParameters,
    isFavouritesEnabled: Boolean,
    showAsSkeleton: Boolean = false
) {
    // Returning early adds no item at all, so the list gets no empty slot or title for this
    // section.
    if (!isFavouritesEnabled) return

    // Teasers replace favourites only when there are no favourites and at least one teaser. For
    // example, 0 items and 3 teasers shows 3 teaser tiles, while 0 items and 0 teasers shows the
    // title above an empty row.
    val shouldShowTeasers = section.items.isEmpty() && section.teasers.isNotEmpty()

    // Title and row form one list item, so they scroll in and out together; laziness per tile
    // comes from the inner LazyRow.
    item {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // A title carried by the section takes precedence; a null title falls back to the
            // localized default string.
            val title = section.title ?: provideString(StringKey.Destination.Podcast.Home.Favourites)
            // In teaser mode only, the title gets an extra 5dp of bottom padding.
            SectionTitle(
                title = title,
                showAsSkeleton = showAsSkeleton,
                modifier =
                    Modifier
                        .padding(horizontal = horizontalPadding)
                        .conditional(shouldShowTeasers) { padding(bottom = 5.dp) },
                {}
            )

            // Using contentPadding instead of a padding modifier lets tiles scroll to the screen
            // edge while the first tile still lines up with the title's inset.
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = horizontalPadding),
                horizontalArrangement = Arrangement.spacedBy(itemSpacing)
            ) {
                if (shouldShowTeasers) {
                    // Each teaser tile forwards its current favourite state to onToggleFavourite,
                    // so the caller decides whether to add or remove the teaser.
                    items(section.teasers) { teaser ->
                        PodcastFavouriteTile(
                            favourite = teaser,
                            favouritesParameters = favouritesParameters,
                            modifier =
                                Modifier
                                    .skeleton(isVisible = showAsSkeleton)
                                    .width(PodcastHomeDefaults.albumWidth),
                            onClick = { favouritesParameters.onFavouriteClick(teaser) },
                            onToggleFavourite = { isAlreadyFavourite ->
                                favouritesParameters.onToggleFavourite(
                                    teaser,
                                    isAlreadyFavourite
                                )
                            }
                        )
                    }
                } else {
                    // Favourite tiles get only a click handler, with no toggle callback wired
                    // here.
                    items(section.items) { favourite ->
                        PodcastFavouriteTile(
                            favourite = favourite,
                            favouritesParameters = favouritesParameters,
                            modifier =
                                Modifier
                                    .skeleton(isVisible = showAsSkeleton)
                                    .width(PodcastHomeDefaults.albumWidth),
                            onClick = { favouritesParameters.onFavouriteClick(favourite) }
                        )
                    }
                }
            }
        }
    }
}

@Preview
@Composable
fun PreviewPodcastFavouritesCarousel(@PreviewParameter(MCDPGPodcastThemeTypeProvider::class) themeType: MCDPGPodcastDestinationThemeType) {
    // Renders once for each theme type supplied by the preview parameter provider.
    PreviewRoot(themeType) {
        LazyColumn { PodcastSeriesFavouritesCarousel(section = DefaultSections.podcastFavouritesCarouselSection, itemSpacing = 16.dp, horizontalPadding = 16.dp, favouritesParameters = DefaultParameters.favouritesParameters, isFavouritesEnabled = true) }
    }
}

@Preview
@Composable
fun PreviewPodcastFavouritesCarousel_Teasers(@PreviewParameter(MCDPGPodcastThemeTypeProvider::class) themeType: MCDPGPodcastDestinationThemeType) {
    PreviewRoot(themeType) {
        LazyColumn { PodcastSeriesFavouritesCarousel(section = DefaultSections.podcastFavouritesCarouselSectionTeasers, itemSpacing = 16.dp, horizontalPadding = 16.dp, favouritesParameters = DefaultParameters.favouritesParameters, isFavouritesEnabled = true) }
    }
}
