/*
 * Turns one episode tile into a PodcastEpisode for the podcast detail page by passing the tile,
 * together with the bookmark and in-progress lists, to the shared tile mapper.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.detail

import nl.garnolin.mcdpg.amalia.destination.common.data.model.TileComponent
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.PodcastEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.common.PodcastTileMapper
import nl.garnolin.mcdpg.amalia.media.data.playback.model.HistoryItemInProgress
import nl.garnolin.mcdpg.amalia.podcast.bookmark.model.MCDPGPodcastBookmark

internal class DetailEpisodeMapper(
    private val podcastTileMapper: PodcastTileMapper,
) {

    fun mapToDetailEpisode(
        tile: TileComponent,
        bookmarkItems: List<MCDPGPodcastBookmark>,
        inProgressItems: List<HistoryItemInProgress>
    ): PodcastEpisode = with(podcastTileMapper) {
        // This is the same conversion used for single-episode carousel tiles on the home page.
        toMiscEpisode(tile, bookmarkItems, inProgressItems)
    }
}
