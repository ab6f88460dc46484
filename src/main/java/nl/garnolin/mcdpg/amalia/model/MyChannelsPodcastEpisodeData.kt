package nl.garnolin.mcdpg.amalia.model

import kotlinx.serialization.Serializable

/**
 * One podcast episode; [id] is its mcId. Times and durations are in milliseconds.
 */
@Serializable
data class MyChannelsPodcastEpisodeData(
    val id: String,
    val title: String = "",
    val description: String = "",
    val imageUrl: String = "",
    val audioUrl: String? = null,
    val shareUrl: String? = null,
    val durationMs: Long = 0L,
    val publicationTimeStampMs: Long = 0L,
    val contentAccessCategory: ContentAccessCategory = ContentAccessCategory.Free,
    val episode: Int = 0,
    val season: Int = 0,
    val episodeType: String = "",
    val type: String = "",
)
