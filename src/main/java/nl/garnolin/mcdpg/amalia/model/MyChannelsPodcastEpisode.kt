package nl.garnolin.mcdpg.amalia.model

import kotlinx.serialization.Serializable

/**
 * The video platform's answer for one podcast episode.
 */
@Serializable
data class MyChannelsPodcastEpisode(
    val podcastEpisode: MyChannelsPodcastEpisodeData,
)
