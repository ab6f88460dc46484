package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayerPlaybackSpeed
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayerStartPosition
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayerVolume
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.AmaliaAudioPlayer
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.AmaliaMediaControllerProvider
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerState
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerStateDefault

/**
 * Makes the players that the other parts use. A player is usable at once: its commands wait until
 * the service's MediaController is connected and then go to a [ConnectedAudioPlayer].
 */
class AudioPlayerFactory internal constructor(
    private val controllerProvider: AmaliaMediaControllerProvider,
    private val connectedAudioPlayerFactory: ConnectedAudioPlayerFactory,
    private val mainDispatcher: CoroutineDispatcher,
) {
    fun create(playable: AmaliaAudioPlayable): AmaliaAudioPlayer = ControllerAudioPlayer(playable)

    private inner class ControllerAudioPlayer(override val playable: AmaliaAudioPlayable) : AmaliaAudioPlayer {

        private val mutableStateFlow = MutableStateFlow(AmaliaAudioPlayerStateDefault.createState(playable.mediaId))

        private var connectedPlayer: ConnectedAudioPlayer? = null

        private val pendingCommands = mutableListOf<(ConnectedAudioPlayer) -> Unit>()

        private var isDisposed = false

        override val state: AmaliaAudioPlayerState
            get() = mutableStateFlow.value

        override val stateFlow: StateFlow<AmaliaAudioPlayerState> = mutableStateFlow

        init {
            controllerProvider.withController { mediaController ->
                // The controller may complete on another thread; players are only touched on main.
                // Commands given before a dispose still reach the service (a play, then dispose, plays on).
                CoroutineScope(mainDispatcher).launch {
                    if (isDisposed && pendingCommands.isEmpty()) return@launch
                    val player = connectedAudioPlayerFactory.create(playable, mediaController)
                    player.addStateListener { state -> mutableStateFlow.value = state }
                    connectedPlayer = player
                    pendingCommands.forEach { it(player) }
                    pendingCommands.clear()
                    if (isDisposed) player.dispose()
                }
            }
        }

        private fun run(command: (ConnectedAudioPlayer) -> Unit) {
            if (isDisposed) return
            connectedPlayer?.let(command) ?: pendingCommands.add(command)
        }

        override fun play(startPosition: AmaliaAudioPlayerStartPosition) = run { it.play(startPosition) }

        override fun pause() = run { it.pause() }

        override fun seek(positionMillis: Long) = run { it.seek(positionMillis) }

        override fun stop() = run { it.stop() }

        override fun setPlaybackSpeed(speed: AmaliaAudioPlayerPlaybackSpeed) = run { it.setPlaybackSpeed(speed) }

        override fun setVolume(volume: AmaliaAudioPlayerVolume) = run { it.setVolume(volume) }

        override fun dispose() {
            if (isDisposed) return
            isDisposed = true
            val player = connectedPlayer
            if (player == null) {
                mutableStateFlow.value = state.copy(
                    playbackState = AmaliaAudioPlayerPlaybackState.Inactive.Released(),
                )
            } else {
                player.dispose()
            }
        }
    }
}
