/*
 * Reacts to each change of the current audio player by disposing the view model's old player, then
 * either requesting dismissal when a player went away or installing the new one, recording the
 * previous playable and starting state observation.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current

import kotlinx.coroutines.flow.FlowCollector

import nl.garnolin.mcdpg.amalia.player.modern.audio.player.AmaliaAudioPlayer

internal class ActivePlayerCollector(
    private val viewModel: CurrentAudioViewModel
) : FlowCollector<AmaliaAudioPlayer?> {

    override suspend fun emit(value: AmaliaAudioPlayer?) {
        // Disposing clears the active player, so remember whether one was set
        val hadActivePlayer = viewModel.activePlayer != null
        viewModel.disposeActivePlayer()
        if (value == null) {
            if (hadActivePlayer) {
                viewModel.dismiss()
            }
        } else {
            viewModel.activePlayer = value
            // Captured before playable is overwritten, so the main state can tell a step forward
            // in the queue from a step back.
            viewModel.previousPlayable = viewModel.playable
            viewModel.playable = value.playable
            viewModel.observePlayerState()
        }
    }
}
