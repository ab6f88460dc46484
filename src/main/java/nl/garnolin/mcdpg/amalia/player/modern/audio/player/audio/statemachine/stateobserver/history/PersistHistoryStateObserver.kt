/*
 * Writes the playback progress of one playable into the history repository whenever its player
 * state reports finite progress, and also marks it completed when the state is Content.Completed.
 * Each write is launched in GlobalScope rather than tied to a caller's scope, taken through a
 * per-observer mutex and run on Dispatchers.Default. onStateChange itself returns at once without
 * waiting for the write.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.statemachine.stateobserver.history

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.AmaliaAudioPlayerStateListener
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerState
import nl.garnolin.mcdpg.amalia.player.modern.core.mapping.PlayableHistoryMapper
import nl.garnolin.mcdpg.amalia.player.modern.model.ext.getProgressOrNull
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgress

internal class PersistHistoryStateObserver(
    private val playable: AmaliaAudioPlayable,
    private val playerHistoryRepository: PlayerHistoryRepository,
    private val historyEntityMapper: PlayableHistoryMapper
) : AmaliaAudioPlayerStateListener {

    /**
     * One lock per observer, so ordering is kept only among writes for this playable.
     */
    private val writeMutex = Mutex()

    private fun runUncancellable(block: suspend () -> Unit) {
        // GlobalScope so that the job completes even if the layer is being cleaned up.
        // Writes queue on the lock in call order, so they run one after another.
        GlobalScope.launch(start = CoroutineStart.UNDISPATCHED) {
            writeMutex.withLock {
                // The lock is held across the switch to Dispatchers.Default, so the next write
                // cannot start until this block has finished.
                withContext(Dispatchers.Default) { block() }
            }
        }
    }

    override fun onStateChange(state: AmaliaAudioPlayerState) {
        val progress = state.getProgressOrNull()
        // A null or non-finite progress, such as an open-ended stream, skips the write entirely.
        if (progress !is AmaliaProgress.Finite) return

        runUncancellable {
            val key = historyEntityMapper.getKey(playable)
            // progress and state are captured at call time, so a queued write stores the values of
            // its own state change even if newer ones arrive meanwhile.
            playerHistoryRepository.setProgress(key, progress.position, progress.duration)

            // Runs after setProgress within the same locked block, so the completed mark always
            // follows the final progress write.
            if (state.playbackState is AmaliaAudioPlayerPlaybackState.Content.Completed) {
                playerHistoryRepository.markHasBeenCompleted(key)
            }
        }
    }
}
