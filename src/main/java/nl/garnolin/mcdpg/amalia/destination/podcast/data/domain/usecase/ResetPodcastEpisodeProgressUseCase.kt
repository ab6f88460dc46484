/*
 * Clears the stored playback progress for a single podcast episode by turning the episode id into
 * a podcast player history key and asking the repository to reset that key.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase

import nl.garnolin.mcdpg.amalia.media.data.playback.mapper.PlayerHistoryKeyProvider
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository

class ResetPodcastEpisodeProgressUseCase(
    private val playerHistoryRepository: PlayerHistoryRepository,
    private val playerHistoryKeyProvider: PlayerHistoryKeyProvider
) {
    suspend operator fun invoke(episodeId: String) {
        playerHistoryRepository.resetProgress(playerHistoryKeyProvider.getKeyPodcast(episodeId))
    }
}
