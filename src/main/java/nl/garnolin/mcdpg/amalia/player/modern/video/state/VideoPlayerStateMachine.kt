package nl.garnolin.mcdpg.amalia.player.modern.video.state

import java.util.concurrent.CopyOnWriteArrayList
import nl.garnolin.mcdpg.amalia.player.modern.core.statemachine.AmaliaPlayerStateMachine
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoPlayerState
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoPlayerStateAction

/**
 * A [AmaliaPlayerStateMachine] to update [AmaliaVideoPlayerState]s.
 *
 * @param playable The playable related to this [VideoPlayerStateMachine].
 * @param stateReducer The [VideoPlayerStateReducer] used to reduce [AmaliaVideoPlayerStateAction]s to [AmaliaVideoPlayerState]s.
 */
internal class VideoPlayerStateMachine(private val playable: AmaliaVideoPlayable, private val stateReducer: VideoPlayerStateReducer) : AmaliaPlayerStateMachine {

    /**
     * The machine starts from the playable's default state, so a listener added before any action
     * still receives a state right away.
     */
    private var state = AmaliaVideoPlayerState.default(playable)

    /**
     * Iteration in updateState runs over a snapshot. A listener may therefore add or remove
     * listeners from inside onStateChange without a ConcurrentModificationException.
     */
    private val stateListeners = CopyOnWriteArrayList<VideoPlayerStateListener>()

    /**
     * Adds a [VideoPlayerStateListener] to the current state machine, which will be called on subsequent state updates.
     * Note that the current state is passed to the listener immediately when calling this method.
     *
     * @param listener The listener to called when the state updates.
     */
    fun addStateListener(listener: VideoPlayerStateListener) {
        stateListeners.add(listener)
        // The listener is registered before it is called, so an action it triggers from inside
        // this callback also reaches it.
        listener.onStateChange(state)
    }

    /**
     * Disposes this [VideoPlayerStateMachine], which will internally release any resources acquired from it.
     */
    override fun dispose() {
        // Release goes through the reducer like any other action, so listeners receive the
        // Released state before updateState drops them.
        onAction(AmaliaVideoPlayerStateAction.Release)
    }

    /**
     * Called when an [AmaliaVideoPlayerStateAction] is executed.
     *
     * @param action The [AmaliaVideoPlayerStateAction] to execute.
     */
    fun onAction(action: AmaliaVideoPlayerStateAction) {
        val newState = stateReducer.reduce(playable, state, action)
        updateState(newState)
    }

    /**
     * Removes a previously added [VideoPlayerStateListener], which will not be called on subsequent state updates.
     *
     * @param listener The listener to remove.
     */
    fun removeStateListener(listener: VideoPlayerStateListener) {
        stateListeners.remove(listener)
    }

    /**
     * Updates the state and calls all registered listeners.
     *
     * @param newState The [AmaliaVideoPlayerState] to update the current state with.
     */
    private fun updateState(newState: AmaliaVideoPlayerState) {
        state = newState

        // Listeners are called on every action, even when the reducer returned the same state, so
        // they may see identical consecutive states.
        stateListeners.forEach { it.onStateChange(newState) }

        when (val playbackState = newState.playbackState) {
            is AmaliaVideoPlayerPlaybackState.Content.Completed,
            is AmaliaVideoPlayerPlaybackState.Content.Seeking,
            is AmaliaVideoPlayerPlaybackState.Content.Buffering,
            is AmaliaVideoPlayerPlaybackState.Content.Playing,
            is AmaliaVideoPlayerPlaybackState.Content.Paused,
            is AmaliaVideoPlayerPlaybackState.Ad.Playing,
            is AmaliaVideoPlayerPlaybackState.Ad.Paused,
            is AmaliaVideoPlayerPlaybackState.Ad.Buffering,
            is AmaliaVideoPlayerPlaybackState.Ad.Fetching,
            is AmaliaVideoPlayerPlaybackState.Ad.Completed,
            is AmaliaVideoPlayerPlaybackState.Content.Error,
            is AmaliaVideoPlayerPlaybackState.Ad.Error,
            is AmaliaVideoPlayerPlaybackState.Inactive.Stopped,
            is AmaliaVideoPlayerPlaybackState.Inactive.Unstarted,
            -> {
                // Do nothing.
            }
            // Released is the last state listeners hear about. They are notified first and then
            // cleared, so no listener is retained after release.
            AmaliaVideoPlayerPlaybackState.Inactive.Released -> stateListeners.clear()
        }
    }

    /**
     * A factory to create [VideoPlayerStateMachine]s for a provided [AmaliaVideoPlayable].
     *
     * @param stateReducer The [VideoPlayerStateReducer] each created [VideoPlayerStateMachine] will use to reduce [AmaliaVideoPlayerStateAction]s.
     */
    class Factory(private val stateReducer: VideoPlayerStateReducer) {

        /**
         * Creates a new [VideoPlayerStateMachine] for the provided [playable].
         *
         * @param playable The [AmaliaVideoPlayable] to use for the state machine.
         */
        fun create(playable: AmaliaVideoPlayable): VideoPlayerStateMachine {
            return VideoPlayerStateMachine(playable, stateReducer)
        }
    }
}
