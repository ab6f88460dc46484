/*
 * Watches whichever audio player is current and, once its content completes, releases it and asks
 * the queue player to play the next item as an auto-play start. The start function collects the
 * provider's current-player flow. For each emitted player, it first disposes the previous player
 * and its state job, then launches a new job that feeds the player's states into onNewPlayerState.
 * activePlayer and observePlayerStateJob hold that pairing between emissions.
 */
package nl.garnolin.mcdpg.amalia.audio.queue.autoplay

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.audio.queue.player.AmaliaAudioQueuePlayer
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.AmaliaAudioPlayer
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.currentowner.AmaliaCurrentAudioPlayerProvider
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerState

class AutoPlayTriggerObserver(
    private val currentAudioPlayerProvider: AmaliaCurrentAudioPlayerProvider,
    private val queuePlayer: AmaliaAudioQueuePlayer,
    private val mainDispatcher: CoroutineDispatcher,
) {

    private val coroutineScope = CoroutineScope(context = mainDispatcher)

    internal var activePlayer: AmaliaAudioPlayer? = null
    internal var observePlayerStateJob: Job? = null

    fun start() {
        coroutineScope.launch {
            currentAudioPlayerProvider.createCurrentPlayerFlow(coroutineScope = coroutineScope).collect { player ->
                disposeActivePlayer()
                activePlayer = player
                // A child of the outer launch, so it is cancelled with it; for a null player the
                // job finishes at once.
                observePlayerStateJob = launch {
                    player?.stateFlow?.collect { onNewPlayerState(it) }
                }
            }
        }
    }

    internal fun onNewPlayerState(state: AmaliaAudioPlayerState) {
        // Only a completed content state triggers auto-play; every other listed state is ignored.
        when (state.playbackState) {
            is AmaliaAudioPlayerPlaybackState.Content.Completed -> autoPlayNext()
            is AmaliaAudioPlayerPlaybackState.Content.Paused,
            is AmaliaAudioPlayerPlaybackState.Content.Playing,
            is AmaliaAudioPlayerPlaybackState.Content.Seeking,
            is AmaliaAudioPlayerPlaybackState.Content.Error,
            is AmaliaAudioPlayerPlaybackState.Content.Buffering,
            is AmaliaAudioPlayerPlaybackState.Inactive,
            -> Unit
        }
    }

    private fun autoPlayNext() {
        // Cancels the job that delivered this Completed state and releases the finished player
        // before the queue moves on.
        disposeActivePlayer()
        queuePlayer.playNextItem(startingMethod = AmaliaAudioTrackingParameters.StartingMethod.AutoPlayNext)
    }

    internal fun disposeActivePlayer() {
        observePlayerStateJob?.cancel("Player disposed")
        observePlayerStateJob = null
        activePlayer?.dispose()
        activePlayer = null
    }
}
