/*
 * Follows whichever audio player is current and republishes its playable and state as one nullable
 * StateFlow for the miniplayer. Each time a new current player arrives, the previous observer is
 * cancelled and the previous player disposed before the new one is observed. A null player clears
 * the published value. Stop and play/pause commands go to whichever player is held at the moment
 * of the call. Collection starts in init on a scope built from the given dispatcher.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.repository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import nl.garnolin.mcdpg.amalia.miniplayer.ui.model.ActivePlayableState
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.AmaliaAudioPlayer
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.currentowner.AmaliaCurrentAudioPlayerProvider
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerPlaybackState

class MiniplayerStateRepository(
    private val currentAudioPlayerHolder: AmaliaCurrentAudioPlayerProvider,
    private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * Starts as null, so collectors see no active playable until a player emits its first state.
     */
    private val activePlayableStateFlowMutable: MutableStateFlow<ActivePlayableState?> = MutableStateFlow(null)

    private val coroutineScope = CoroutineScope(ioDispatcher)

    /**
     * Target of stop and togglePlayPause; it is null before the first player arrives and after a
     * null emission.
     */
    private var activePlayer: AmaliaAudioPlayer? = null

    private var observePlayerStateJob: Job? = null

    val activePlayableStateFlow: StateFlow<ActivePlayableState?> = activePlayableStateFlowMutable
        .asStateFlow()

    init {
        // The provider is handed this repository's own scope to build the current-player flow.
        val currentPlayerFlow = currentAudioPlayerHolder.createCurrentPlayerFlow(coroutineScope)
        coroutineScope.launch {
            currentPlayerFlow.collect { newActivePlayer ->
                disposeActivePlayer()
                activePlayer = newActivePlayer
                if (newActivePlayer != null) {
                    observePlayerState(newActivePlayer)
                } else {
                    activePlayableStateFlowMutable.value = null
                }
            }
        }
    }

    fun stop() {
        activePlayer?.stop()
    }

    @Suppress("CyclomaticComplexMethod")
    fun togglePlayPause() {
        // Reads the player once into a local, so the branches below all act on the same player;
        // returns early when none is active.
        val localActivePlayer = activePlayer ?: return
        // Acts on the current state, for example Paused or Completed resume via play and Playing
        // pauses; every other state is ignored.
        when (val playbackState = localActivePlayer.state.playbackState) {
            is AmaliaAudioPlayerPlaybackState.Content.Completed,
            is AmaliaAudioPlayerPlaybackState.Content.Paused,
            -> {
                localActivePlayer.play()
            }

            is AmaliaAudioPlayerPlaybackState.Content.Playing -> {
                localActivePlayer.pause()
            }

            is AmaliaAudioPlayerPlaybackState.Content.Seeking,
            is AmaliaAudioPlayerPlaybackState.Content.Buffering,
            is AmaliaAudioPlayerPlaybackState.Content.Error,
            -> {
                // No action while seeking, buffering or in error
            }

            is AmaliaAudioPlayerPlaybackState.Inactive -> {
                // Don't react on inactive play/pause events
            }
        }
    }

    private fun disposeActivePlayer() {
        // Cancels the observer before disposing, so nothing keeps collecting from a disposed
        // player.
        observePlayerStateJob?.cancel("Player disposed")
        observePlayerStateJob = null
        activePlayer?.dispose()
        activePlayer = null
    }

    private fun observePlayerState(player: AmaliaAudioPlayer) {
        // Cancels any leftover observer, so only one collection writes to the shared flow.
        observePlayerStateJob?.cancel("observePlayerState invoked")
        observePlayerStateJob = coroutineScope.launch {
            player.stateFlow
                .collect { state ->
                    val activePlayableState = ActivePlayableState(
                        player.playable,
                        state
                    )
                    // Each emission replaces the published value, pairing the player's playable
                    // with the newest state.
                    activePlayableStateFlowMutable.value = activePlayableState
                }
        }
    }
}
