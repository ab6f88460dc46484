/*
 * Turns the shared player's current owner into an audio player, either as a one-off read through
 * currentPlayer or as a state flow that follows owner changes. Both paths pass a non-null owner to
 * the factory and map a null owner to a null player.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.currentowner

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.AmaliaAudioPlayer
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.AudioPlayerFactory

class AmaliaCurrentAudioPlayerProvider(
    private val audioSharedPlayerOwnerHolder: AudioSharedPlayerOwnerHolder,
    private val audioPlayerFactory: AudioPlayerFactory
) {

    private fun createPlayer(playable: AmaliaAudioPlayable?): AmaliaAudioPlayer? =
        playable?.let { audioPlayerFactory.create(it) }

    fun createCurrentPlayerFlow(coroutineScope: CoroutineScope): StateFlow<AmaliaAudioPlayer?> {
        // The flow is seeded with currentPlayer so collectors see a value at once. Updates then
        // come from a coroutine that lives in the given scope and stops when that scope is
        // cancelled.
        val flow = MutableStateFlow(this.currentPlayer)
        coroutineScope.launch {
            audioSharedPlayerOwnerHolder.currentOwnerFlow.collect { playable ->
                val player = createPlayer(playable)
                flow.value = player
            }
        }
        return flow
    }

    val currentPlayer: AmaliaAudioPlayer?
        get() {
            val currentOwner = audioSharedPlayerOwnerHolder.  currentOwner
            return currentOwner?.let { audioPlayerFactory.create(it) }
        }
}
