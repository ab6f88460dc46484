/*
 * A single-method listener that receives each new audio player state; as a fun interface it can be
 * passed as a lambda.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine

import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerState

fun interface AmaliaAudioPlayerStateListener {
    fun onStateChange(state: AmaliaAudioPlayerState)
}
