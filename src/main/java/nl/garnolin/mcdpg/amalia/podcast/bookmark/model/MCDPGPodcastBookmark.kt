package nl.garnolin.mcdpg.amalia.podcast.bookmark.model

import nl.garnolin.mcdpg.amalia.model.ContentAccessCategory

/**
 * A bookmarked ("listen later") podcast episode with the episode data cached when it was saved or
 * last refreshed. Times and the duration are in milliseconds.
 */
public data class MCDPGPodcastBookmark(
    val mcId: String,
    val timestampAdded: Long,
    val title: String,
    val description: String,
    val imageUrl: String,
    val contentAccessCategory: ContentAccessCategory,
    val duration: Long,
    val episode: Int,
    val season: Int,
    val episodeType: String,
    val publicationTimestamp: Long,
    val type: String,
)
