/*
 * Looks up the episode id for a podcast id in the episode repository and wraps it as podcast
 * authorisation content, passing any repository failure through unchanged.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.auth

import nl.garnolin.mcdpg.amalia.auth.content.model.MCDPGAudioAuthContent
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastEpisodeRepository
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

class AmaliaGetAuthPodcastContentUsecase(
    private val podcastEpisodeRepository: AmaliaPodcastEpisodeRepository
) {
    suspend operator fun invoke(podcastId: String): AmaliaResult<MCDPGAudioAuthContent.Podcast> {
        // A Success value, the episode id, becomes the Podcast payload; a Failure is returned as
        // the same object, so callers see the repository's own error.
        return when (val result = podcastEpisodeRepository.getPodcastEpisodeId(podcastId)) {
            is AmaliaResult.Success -> AmaliaResult.Success(MCDPGAudioAuthContent.Podcast(result.value))
            is AmaliaResult.Failure -> result
        }
    }
}
