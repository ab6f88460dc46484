package nl.garnolin.mcdpg.amalia.podcast.data.model.network

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.model.Image
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisodeData

/**
 * The video platform's answer for one podcast (a show with its episodes).
 */
@Serializable
data class PodcastPlaylistDto(
    val id: String,
    val title: String = "",
    val description: String = "",
    val image: Image = Image(),
    val episodes: List<MyChannelsPodcastEpisodeData> = emptyList(),
)
