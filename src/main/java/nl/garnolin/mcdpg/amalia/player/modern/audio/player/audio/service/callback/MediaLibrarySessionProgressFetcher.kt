/*
 * Works out the position, in milliseconds, at which a media item should start when a media library
 * session resumes it. Items that are not audio playables start at 0. For audio playables, the live
 * state machine for the playable is asked first. The saved history in the repository is read only
 * when the state machine returns null. Both sources treat a position close to the duration as a
 * finished track and restart it at 0.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.callback

import androidx.media3.common.MediaItem
import kotlin.NoWhenBranchMatchedException
import kotlin.math.abs
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.player.modern.audio.mapping.AmaliaAudioPlayableMediaItemMapper
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayerStartPosition
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.statemachine.AmaliaAudioPlayerStateMachinePool
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.modern.core.mapping.PlayableHistoryMapper
import nl.garnolin.mcdpg.amalia.player.modern.model.ext.getProgressOrNull
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgress

class MediaLibrarySessionProgressFetcher internal constructor(
    private val playerHistoryRepository: PlayerHistoryRepository,
    private val stateMachinePool: AmaliaAudioPlayerStateMachinePool,
    private val playableMediaItemMapper: AmaliaAudioPlayableMediaItemMapper,
    private val historyEntityMapper: PlayableHistoryMapper
) {

    companion object {
        /**
         * This is the tolerance in milliseconds for treating a position as the end. For example,
         * position 59700 with duration 60000 differs by 300, so it counts as completed.
         */
        private const val completedEpsilon = 500L
    }

    private suspend fun getPositionFromPersistence(playable: AmaliaAudioPlayable): Long {
        val historyKey = historyEntityMapper.getKey(playable)
        val position = playerHistoryRepository.getSavedProgressPosition(historyKey)
        val duration = playerHistoryRepository.getDuration(historyKey)

        // When the user previously completed the track, we consider it to be a fresh start
        return if (isCompletedByPosition(position, duration)) {
            0L
        } else {
            position
        }
    }

    private fun getPositionFromStateMachine(playable: AmaliaAudioPlayable): Long? {
        val stateMachine = stateMachinePool.getOrCreateStateMachine(playable)

        // Beginning forces 0 without looking at the state or the history. Resume reads the
        // in-memory state instead.
        return when (stateMachine.startPosition) {
            AmaliaAudioPlayerStartPosition.Beginning -> {
                0L
            }
            AmaliaAudioPlayerStartPosition.Resume -> {
                val state = stateMachine.state

                if (state.playbackState is AmaliaAudioPlayerPlaybackState.Content.Completed) {
                    return 0L // completed means a fresh start
                }

                // If there is no progress yet, the state machine cannot answer, and null makes
                // getExistingProgress fall back to the saved history.
                val progress = state.getProgressOrNull() ?: return null

                if (progress is AmaliaProgress.Finite) {
                    progress.position.takeIf {
                        isCompletedByPosition(it, progress.duration).not()
                    } ?: 0L
                } else if (progress == AmaliaProgress.Infinite || progress == AmaliaProgress.Unknown) {
                    null
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }
        }
    }

    /**
     * abs makes the check symmetric, so a position slightly past the duration also counts as
     * completed.
     */
    private fun isCompletedByPosition(position: Long, duration: Long): Boolean {
        return abs(position - duration) < completedEpsilon
    }

    suspend fun getExistingProgress(mediaItem: MediaItem): Long {
        val playable = playableMediaItemMapper.toPlayable(mediaItem)

        // Playables that are not audio playables start at the beginning
        if (playable !is AmaliaAudioPlayable) {
            return 0L
        }

        // Because of the elvis fallback, the repository is read only when the state machine gives
        // null.
        return getPositionFromStateMachine(playable)
            ?: getPositionFromPersistence(playable)
    }
}
