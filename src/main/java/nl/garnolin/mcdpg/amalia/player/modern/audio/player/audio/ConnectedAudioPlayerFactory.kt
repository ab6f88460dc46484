/*
 * Builds a ConnectedAudioPlayer from a playable and a media3 MediaController, wrapping the
 * controller in a PlayableMediaController made for that playable. The dispatcher and the state
 * machine pool are held once and passed to every player it creates.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio

import androidx.media3.session.MediaController
import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.playablecontroller.PlayableMediaControllerFactory
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.statemachine.AmaliaAudioPlayerStateMachinePool

internal class ConnectedAudioPlayerFactory(
    private val playableMediaControllerFactory: PlayableMediaControllerFactory,
    private val mainDispatcher: CoroutineDispatcher,
    private val stateMachinePool: AmaliaAudioPlayerStateMachinePool,
) {
    /**
     * Each call asks playableMediaControllerFactory for a wrapper tied to both the playable and
     * the given MediaController.
     */
    fun create(playable: AmaliaAudioPlayable, mediaController: MediaController): ConnectedAudioPlayer =
        ConnectedAudioPlayer(
            playable = playable,
            mediaController = playableMediaControllerFactory.create(playable, mediaController),
            stateMachinePool = stateMachinePool,
            mainDispatcher = mainDispatcher,
        )
}
