package nl.garnolin.mcdpg.amalia.podcast.data.model.domain

import nl.garnolin.mcdpg.amalia.model.Image
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisodeData

/**
 * A podcast's playlist as the playlist embed shows it: the show's texts and image and its episodes,
 * in the order that the backend gives them.
 */
data class PodcastPlaylist(
    val id: String,
    val title: String,
    val description: String,
    val image: Image,
    val episodes: List<MyChannelsPodcastEpisodeData>,
) {
    val numberOfClips: Int
        get() = episodes.size
}
