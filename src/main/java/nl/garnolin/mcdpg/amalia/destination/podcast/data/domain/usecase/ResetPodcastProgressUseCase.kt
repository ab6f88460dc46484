package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase

import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.mediasource.types.MyChannelsPodcastMediaSource

/**
 * Resets the progress of an entire podcast in the player history. This does not start or affect the playing of a podcast in the player.
 */
class ResetPodcastProgressUseCase(
    private val playerHistoryRepository: PlayerHistoryRepository,
) {
    /**
     * Resets the progress of a [podcastId].
     */
    suspend operator fun invoke(podcastId: String?) {
        // A null podcastId is passed on unchanged.
        val mediaSource = MyChannelsPodcastMediaSource(podcastId)

        // Progress is reset by the media source's unique identifier rather than by the raw
        // podcastId.
        playerHistoryRepository.resetProgress(mediaSource.uniqueIdentifier)
    }
}
