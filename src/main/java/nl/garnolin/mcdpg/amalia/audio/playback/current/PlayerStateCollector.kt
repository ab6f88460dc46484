/*
 * Forwards every state emitted by the active player's state flow to the view model, which stores
 * it, settles pending seeks and raises errors.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current

import kotlinx.coroutines.flow.FlowCollector

import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerState

internal class PlayerStateCollector(
    private val viewModel: CurrentAudioViewModel
) : FlowCollector<AmaliaAudioPlayerState> {
    override suspend fun emit(value: AmaliaAudioPlayerState) {
        viewModel.onNewPlayerState(value)
    }
}
