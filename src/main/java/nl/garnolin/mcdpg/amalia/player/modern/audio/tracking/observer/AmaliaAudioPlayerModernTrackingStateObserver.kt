/*
 * Forwards every state from a state machine to the player tracking reducer that the pool keeps for
 * its playable. States and control clicks for one media id therefore reach the same reducer and
 * its started and last-state bookkeeping.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.observer

import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.AmaliaAudioPlayerStateListener
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerState
import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.player.AmaliaAudioPlayerModernPlayerTrackingReducer
import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.AmaliaAudioPlayerModernPlayerTrackingReducerPool

/**
 * Passes a state machine's states on to its playable's player tracking reducer.
 */
class AmaliaAudioPlayerModernTrackingStateObserver(
    private val reducer: AmaliaAudioPlayerModernPlayerTrackingReducer,
) : AmaliaAudioPlayerStateListener {

    /**
     * No filtering happens here; the reducer itself drops repeated states of the same kind.
     */
    override fun onStateChange(state: AmaliaAudioPlayerState) {
        reducer.onStateChange(state)
    }

    class Factory(private val reducerPool: AmaliaAudioPlayerModernPlayerTrackingReducerPool) {
        /**
         * The reducer is taken from the pool when the observer is created, so observers for
         * playables with the same media id share one reducer.
         */
        fun create(playable: AmaliaAudioPlayable) = AmaliaAudioPlayerModernTrackingStateObserver(reducerPool.getOrCreate(playable))
    }
}
