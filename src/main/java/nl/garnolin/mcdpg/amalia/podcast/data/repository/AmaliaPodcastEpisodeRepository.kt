package nl.garnolin.mcdpg.amalia.podcast.data.repository

import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisode
import nl.garnolin.mcdpg.amalia.podcast.data.api.PodcastDataApi
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * Podcast episodes by id. The id may be any id that the backend knows the episode by; the episode
 * it returns carries its mcId, under which players, history and bookmarks keep it.
 */
class AmaliaPodcastEpisodeRepository(
    private val podcastDataApi: PodcastDataApi,
) {

    suspend fun getPodcastEpisode(id: String): AmaliaResult<MyChannelsPodcastEpisode> =
        podcastDataApi.getMyChannelsPodcastEpisode(id)

    /**
     * The mcId of the episode; a failed lookup is returned unchanged.
     */
    suspend fun getPodcastEpisodeId(id: String): AmaliaResult<String> =
        when (val result = getPodcastEpisode(id)) {
            is AmaliaResult.Success -> AmaliaResult.Success(result.value.podcastEpisode.id)
            is AmaliaResult.Failure -> result
        }
}
