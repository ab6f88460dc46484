package nl.garnolin.mcdpg.amalia.player.modern.core.player

import kotlinx.coroutines.flow.StateFlow
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaPlayable
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaPlayerPlaybackState

/**
 * The player of one playable [P]: its state [S] (with a playback state [PS]) and its controls.
 */
interface AmaliaPlayer<P : AmaliaPlayable, PS : AmaliaPlayerPlaybackState, S> {
    val playable: P

    val state: S

    val stateFlow: StateFlow<S>

    fun pause()

    fun stop()

    fun seek(positionMillis: Long)

    fun setPlaybackSpeed(speed: Float)

    fun setVolume(volume: Float)

    /**
     * Ends this player and releases what it holds.
     */
    fun dispose()
}
