package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.favourites

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType

/**
 * Renders the favourites previews once per theme type.
 */
class MCDPGPodcastThemeTypeProvider : PreviewParameterProvider<MCDPGPodcastDestinationThemeType> {
    override val values: Sequence<MCDPGPodcastDestinationThemeType> = MCDPGPodcastDestinationThemeType.entries.asSequence()
}

/**
 * Sample favourites sections: with favourites, and with only teasers.
 */
internal object DefaultSections {
    val podcastFavouritesCarouselSection = PodcastHomeMockData.favourites

    val podcastFavouritesCarouselSectionTeasers = PodcastHomeMockData.favourites.copy(
        items = emptyList(),
        teasers = PodcastHomeMockData.favourites.items,
    )
}

/**
 * The favourites callbacks of the previews: nothing is a favourite, taps do nothing.
 */
internal object DefaultParameters {
    val favouritesParameters = FavouritesParameters.EMPTY
}
