package nl.garnolin.mcdpg.amalia.podcast.data.repository

import nl.garnolin.mcdpg.amalia.podcast.data.api.PodcastDataApi
import nl.garnolin.mcdpg.amalia.podcast.data.model.domain.PodcastPlaylist
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * Podcast playlists by the slugs of their show and playlist: the backend knows a show's playlist
 * under the path "show/playlist", and the show's own list under the show alone.
 */
class AmaliaPodcastPlaylistRepository(
    private val podcastDataApi: PodcastDataApi,
) {

    suspend fun getPlaylist(showSlug: String, playlistSlug: String): AmaliaResult<PodcastPlaylist> {
        val id = listOf(showSlug, playlistSlug).filter { it.isNotEmpty() }.joinToString("/")
        return when (val result = podcastDataApi.getPlaylist(id)) {
            is AmaliaResult.Failure -> result
            is AmaliaResult.Success -> with(result.value) {
                AmaliaResult.Success(PodcastPlaylist(id, title, description, image, episodes))
            }
        }
    }
}
