/*
 * Builds a fixed stack of placeholder home sections from lorem ipsum text, empty strings and
 * zeros, then emits each one through HomePageSection with the last argument set to true so the
 * lazy list can show skeleton rows. Every episode, highlight and album list repeats one shared
 * instance swimlaneSize times. The album grid is the only section whose length depends on
 * columnCount.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.skeleton

import androidx.compose.foundation.lazy.LazyListScope

import nl.garnolin.mcdpg.amalia.common.compose.text.AmaliaLoremIpsum
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.PodcastEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastAlbum
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastHighlight
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.PodcastHomeSection
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.FavouritesParameters
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.HomePageSection

/**
 * The skeleton grid holds columnCount * GridRowCount albums, so 3 columns give 15 placeholder
 * albums.
 */
private const val GridRowCount = 5

/**
 * Adds placeholder home page sections, rendered in skeleton mode, filled with lorem ipsum data.
 */
internal fun LazyListScope.HomePageSkeleton(
    columnCount: Int,
    swimlaneSize: Int = 10
) {
    val skeletonText = AmaliaLoremIpsum.long
    val skeletonShortText = AmaliaLoremIpsum.short
    // The episode uses the long lorem text for its three text fields so the placeholders take up
    // space like real text, while ids and links stay empty and times are 0.
    val skeletonEpisode = PodcastEpisode(
        "",
        skeletonText,
        skeletonText,
        skeletonText,
        "",
        null,
        null,
        null,
        0L,
        0L,
        false,
        false,
        PodcastEpisode.Usage.MISC,
        null
    )
    // List(size) with 0 gives an empty swimlane, and a negative size throws
    // IllegalArgumentException.
    val skeletonEpisodes = List(swimlaneSize) { skeletonEpisode }
    val skeletonHighlight = PodcastHighlight("", "", "", "")
    val skeletonHighlights = List(swimlaneSize) { skeletonHighlight }
    val skeletonAlbum = PodcastAlbum("", "", "", "")
    val skeletonAlbums = List(swimlaneSize) { skeletonAlbum }
    val skeletonAlbumList = PodcastHomeSection.AlbumList(
        skeletonShortText,
        skeletonAlbums
    )
    val skeletonAlbumGrid = PodcastHomeSection.AlbumGrid(
        skeletonShortText,
        List(columnCount * GridRowCount) { skeletonAlbum }
    )

    // The list order sets the top-to-bottom order of the skeleton sections, and the same album
    // list object is emitted four times to fill more rows.
    listOf(
        PodcastHomeSection.ContinueListening(
            skeletonShortText,
            skeletonEpisodes
        ),
        PodcastHomeSection.Bookmarks(
            skeletonShortText,
            skeletonEpisodes
        ),
        PodcastHomeSection.EpisodeList(
            skeletonShortText,
            skeletonEpisodes
        ),
        PodcastHomeSection.HighlightList(
            skeletonShortText,
            skeletonHighlights
        ),
        skeletonAlbumList,
        skeletonAlbumList,
        skeletonAlbumList,
        skeletonAlbumList,
        skeletonAlbumGrid
    ).forEach { skeletonSection ->
        HomePageSection(
            skeletonSection,
            FavouritesParameters.EMPTY,
            columnCount,
            false,
            false,
            {},
            true
        )
    }
}
