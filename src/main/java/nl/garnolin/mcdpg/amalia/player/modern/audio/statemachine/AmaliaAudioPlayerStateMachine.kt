/*
 * Keeps the playback state of one playable and moves it on by handing each action, with the
 * playable and the current state, to the reducer. Each reduced state is stored and then sent to
 * every registered listener. Reaching Released also drops all listeners afterwards. Disposing
 * sends a Release action down the same path.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine

import java.util.concurrent.CopyOnWriteArrayList

import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayerStartPosition
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerState
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerStateAction
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerStateDefault
import nl.garnolin.mcdpg.amalia.player.modern.core.statemachine.AmaliaPlayerStateMachine

internal class AmaliaAudioPlayerStateMachine(
    val playable: AmaliaAudioPlayable,
    private val stateReducer: AmaliaAudioPlayerStateReducer,
) : AmaliaPlayerStateMachine {
    /**
     * Copy-on-write iteration works on a snapshot, so a listener can add or remove listeners
     * during notification without disturbing the loop.
     */
    private val stateListeners: MutableList<AmaliaAudioPlayerStateListener> = CopyOnWriteArrayList()
    /**
     * Starts from the default state for the playable's media id, and only updateState changes it.
     */
    var state: AmaliaAudioPlayerState = AmaliaAudioPlayerStateDefault.createState(playable.mediaId)
        private set
    var startPosition: AmaliaAudioPlayerStartPosition = AmaliaAudioPlayerStartPosition.Resume

    private fun updateState(newState: AmaliaAudioPlayerState) {
        state = newState
        // Listeners are notified before the Released case clears them, so they still receive the
        // released state.
        stateListeners.forEach {
            it.onStateChange(state)
        }
        when (newState.playbackState) {
            is AmaliaAudioPlayerPlaybackState.Inactive.Unstarted,
            is AmaliaAudioPlayerPlaybackState.Inactive.Stopped,
            -> Unit
            is AmaliaAudioPlayerPlaybackState.Inactive.Released -> {
                // A released player no longer notifies anyone.
                stateListeners.clear()
            }
            is AmaliaAudioPlayerPlaybackState.Content -> Unit
        }
    }

    fun addStateListener(listener: AmaliaAudioPlayerStateListener) {
        stateListeners.add(listener)
        // Sends the current state at once, so a new listener need not wait for the next action.
        listener.onStateChange(state)
    }

    fun onAction(action: AmaliaAudioPlayerStateAction) {
        updateState(stateReducer.reduce(playable, state, action))
    }

    fun removeStateListener(listener: AmaliaAudioPlayerStateListener) {
        stateListeners.remove(listener)
    }

    /**
     * Release goes through the reducer like any other action, so listeners hear the resulting
     * state.
     */
    override fun dispose() {
        onAction(AmaliaAudioPlayerStateAction.Release)
    }
}
