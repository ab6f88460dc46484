/*
 * Holds fixed preview samples derived from `CommonMockData`, which the home, favourites and hero
 * preview data reuse; each value is built once, when the object is first used.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home

import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.PodcastEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastHeroSeries
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastHomeSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.CommonMockData
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite

/**
 * Sample home page content for the previews.
 */
internal object PodcastHomeMockData {
    /**
     * `releaseDate` is read from the clock on first access, so previews show a recent date that
     * changes between runs.
     */
    val episode: PodcastEpisode = CommonMockData.episode.copy(
        subtitle = null,
        episode = 6,
        releaseDate = System.currentTimeMillis(),
        shareUrl = "https://www.podcast-publisher.example/aflevering/1",
    )

    /**
     * Five generated episodes, made from indexes 0 to 4 by the common factory.
     */
    val episodeList = PodcastHomeSection.EpisodeList(
        title = "Nieuwe afleveringen",
        items = List(5) { index -> CommonMockData.createMockDetailEpisode(index) },
    )

    val heroSeries1 = PodcastHeroSeries(
        id = "1",
        name = "De Kroongetuigen",
        description = CommonMockData.episode.description,
        podcastImageUrl = CommonMockData.episode.imageUrl,
        backgroundImageUrl = CommonMockData.episode.imageUrl,
    )

    /**
     * Three favourites with ids "0" to "2" and empty teasers; the teasers-only sample copies these
     * items into teasers.
     */
    val favourites = PodcastHomeSection.Favourites(
        title = "Favorieten",
        items = List(3) { index ->
            Favourite("$index", "Serie $index", CommonMockData.episode.imageUrl, null, null, 10)
        },
        teasers = emptyList(),
    )
}
