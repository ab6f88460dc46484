/*
 * Creates a separate state machine for each playable. All of them share the one reducer this
 * factory was built with.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine

import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable

internal class AmaliaAudioPlayerStateMachineFactory(private val stateReducer: AmaliaAudioPlayerStateReducer) {
    fun create(playable: AmaliaAudioPlayable): AmaliaAudioPlayerStateMachine =
        AmaliaAudioPlayerStateMachine(playable, stateReducer)
}
