package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home

import java.time.ZonedDateTime

/**
 * A podcast series shown as an album tile: its name, the podcast's name and its cover.
 */
data class PodcastAlbum(
    val id: String,
    val name: String,
    val podcastName: String,
    val thumbnail: String?,
    val releaseYear: ZonedDateTime? = null,
)
