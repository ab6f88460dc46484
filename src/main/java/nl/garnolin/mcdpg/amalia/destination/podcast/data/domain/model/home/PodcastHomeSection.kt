package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home

import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.PodcastEpisode
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite

/**
 * A section of the podcast home page, in the order that the featured page lists them.
 */
sealed class PodcastHomeSection {
    abstract val title: String

    data class Hero(
        val items: List<PodcastHeroSeries>,
        override val title: String = "",
    ) : PodcastHomeSection()

    data class ContinueListening(
        override val title: String,
        val items: List<PodcastEpisode>,
    ) : PodcastHomeSection()

    data class Bookmarks(
        override val title: String,
        val items: List<PodcastEpisode>,
    ) : PodcastHomeSection()

    data class HighlightList(
        override val title: String,
        val items: List<PodcastHighlight>,
    ) : PodcastHomeSection()

    data class AlbumList(
        override val title: String,
        val items: List<PodcastAlbum>,
    ) : PodcastHomeSection()

    data class AlbumGrid(
        override val title: String,
        val items: List<PodcastAlbum>,
    ) : PodcastHomeSection()

    data class EpisodeList(
        override val title: String,
        val items: List<PodcastEpisode>,
    ) : PodcastHomeSection()

    /**
     * The user's favourite series; the teasers are series offered to favourite while there are
     * none.
     */
    data class Favourites(
        override val title: String,
        val items: List<Favourite>,
        val teasers: List<Favourite>,
    ) : PodcastHomeSection()
}
