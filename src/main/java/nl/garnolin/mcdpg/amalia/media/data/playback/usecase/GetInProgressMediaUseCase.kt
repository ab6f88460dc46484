/*
 * Builds the list of started, unfinished history items by asking the repository, for each history
 * entry, for its saved position, completion and remaining time, and wraps the outcome in an
 * AmaliaResult.
 */
package nl.garnolin.mcdpg.amalia.media.data.playback.usecase

import nl.garnolin.mcdpg.amalia.media.data.playback.model.HistoryItemInProgress
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * The items of the player history that were started and not completed, each with its saved
 * position and the time left.
 */
class GetInProgressMediaUseCase(
    private val playerHistoryRepository: PlayerHistoryRepository,
) {
    suspend operator fun invoke(): AmaliaResult<List<HistoryItemInProgress>> = try {
        val items = playerHistoryRepository.getHistory().mapNotNull { entry ->
            val key = entry.key
            val position = playerHistoryRepository.getSavedProgressPosition(key)
            // Entries with no progress (0 or less) or marked completed are dropped; the completion
            // check is skipped when the position already rules the entry out.
            if (position <= 0L || playerHistoryRepository.hasBeenCompleted(key)) {
                null
            } else {
                // substringAfter takes the text after the first separator: "podcast:abc" gives
                // "abc", "radio:a:b" gives "a:b", and a key without ":" is returned whole.
                HistoryItemInProgress(
                    id = key,
                    episodeId = key.substringAfter(KEY_SEPARATOR),
                    playheadMs = position,
                    remainingLengthMs = playerHistoryRepository.getSavedRemaining(key),
                )
            }
        }
        AmaliaResult.Success(items)
    } catch (e: Exception) {
        AmaliaResult.Failure(e)
    }

    private companion object {
        // History keys are "<type>:<id>" (PlayerHistoryKeyProvider).
        const val KEY_SEPARATOR = ":"
    }
}
