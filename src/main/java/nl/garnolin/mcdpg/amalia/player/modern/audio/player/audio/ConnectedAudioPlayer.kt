/*
 * Wraps playback commands for one playable. Each command is recorded in a state machine taken from
 * a pool, and it is also applied to the player only when the media controller currently owns the
 * shared player. Pause, seek, stop, speed and volume all go through runAction. Play bypasses it:
 * it stores the start position on the state machine and hands the machine's current state to the
 * controller. Listeners registered here are tracked so dispose can detach them and send each one a
 * final Released state. Once dispose clears the state machine reference, every public method
 * returns without effect.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayerPlaybackSpeed
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayerStartPosition
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayerVolume
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.playablecontroller.PlayableMediaController
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.statemachine.AmaliaAudioPlayerStateMachinePool
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.AmaliaAudioPlayerStateListener
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.AmaliaAudioPlayerStateMachine
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerStateAction
import nl.garnolin.mcdpg.amalia.util.platform.logging.LogLevel
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

internal class ConnectedAudioPlayer(
    playable: AmaliaAudioPlayable,
    private val mediaController: PlayableMediaController,
    private val stateMachinePool: AmaliaAudioPlayerStateMachinePool,
    private val mainDispatcher: CoroutineDispatcher,
) {
    /**
     * The machine comes from the pool rather than being built here, so dispose only detaches this
     * player's listeners and drops the reference without calling any teardown on the machine.
     */
    private var stateMachine: AmaliaAudioPlayerStateMachine? =
        stateMachinePool.getOrCreateStateMachine(playable)

    private val coroutineScope = CoroutineScope(mainDispatcher)

    /**
     * Holds only the listeners added through this player, so dispose removes exactly these and
     * leaves other listeners on the machine in place.
     */
    private val addedStateListeners: MutableList<AmaliaAudioPlayerStateListener> = mutableListOf()

    // The state machine always receives the action; the player itself is only
    // updated while this controller owns the shared player.
    private fun runAction(
        action: AmaliaAudioPlayerStateAction,
        updatePlayer: (mediaController: PlayableMediaController) -> Unit,
    ) {
        val stateMachine = stateMachine ?: return

        // The machine is updated first, so its state reflects the action even when the player is
        // untouched. For example, a Seek(5000) while another controller owns the player changes
        // only the machine's state.
        stateMachine.onAction(action)

        if (mediaController.ownsSharedPlayer()) {
            log("Owns player! Running action immediately: $action", LogLevel.INFO)
            updatePlayer.invoke(mediaController)
        } else {
            log("Does not currently own player! Action has been queued: $action", LogLevel.INFO)
        }
    }

    fun addStateListener(listener: AmaliaAudioPlayerStateListener) {
        val stateMachine = stateMachine ?: return
        addedStateListeners.add(listener)
        stateMachine.addStateListener(listener)
    }

    fun dispose() {
        val stateMachine = stateMachine ?: return

        coroutineScope.cancel("Player disposed")

        // The copy keeps every other field of the last state and replaces only the playback state
        // with Released.
        val releasedState =
            stateMachine.state.copy(playbackState = AmaliaAudioPlayerPlaybackState.Inactive.Released())

        addedStateListeners.forEach {
            // Each listener is detached before it is notified. The field is still non-null here
            // because it is cleared only after the loop.
            this@ConnectedAudioPlayer.stateMachine?.removeStateListener(it)
            it.onStateChange(releasedState)
        }
        addedStateListeners.clear()

        this@ConnectedAudioPlayer.stateMachine = null
    }

    fun pause() {
        runAction(AmaliaAudioPlayerStateAction.Pause) { it.pause() }
    }

    fun play(startPosition: AmaliaAudioPlayerStartPosition) {
        val stateMachine = stateMachine ?: return

        // Unlike the other commands, play skips runAction: no action reaches the machine, and the
        // controller is called whether or not it owns the shared player.
        stateMachine.startPosition = startPosition

        mediaController.play(stateMachine.state, startPosition)
    }

    fun seek(positionMillis: Long) {
        runAction(AmaliaAudioPlayerStateAction.Seek(positionMillis)) { it.seekTo(positionMillis) }
    }

    fun stop() {
        runAction(AmaliaAudioPlayerStateAction.Stop) { it.stop() }
    }

    fun setPlaybackSpeed(speed: AmaliaAudioPlayerPlaybackSpeed) {
        runAction(
            AmaliaAudioPlayerStateAction.SetPlaybackSpeed(speed),
        ) { it.setPlaybackSpeed(speed.value) }
    }

    fun setVolume(volume: AmaliaAudioPlayerVolume) {
        // The machine receives the wrapped volume, while the player gets only its raw value.
        runAction(AmaliaAudioPlayerStateAction.SetVolume(volume)) { it.setVolume(volume.value) }
    }
}
