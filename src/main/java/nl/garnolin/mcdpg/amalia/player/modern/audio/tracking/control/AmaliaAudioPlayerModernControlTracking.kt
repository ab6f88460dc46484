package nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.control

import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.AmaliaAudioPlayerModernPlayerTrackingReducerPool

/**
 * Tracks the player controls that the user used, for the playable they acted on.
 */
class AmaliaAudioPlayerModernControlTracking(
    private val reducerPool: AmaliaAudioPlayerModernPlayerTrackingReducerPool,
) {
    fun notifyControlClicked(playable: AmaliaAudioPlayable?, control: Control) {
        reducerPool.getOrCreate(playable).onControlClicked(control)
    }
}
