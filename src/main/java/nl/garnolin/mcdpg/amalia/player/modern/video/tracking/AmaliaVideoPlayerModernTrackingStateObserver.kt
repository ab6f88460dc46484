/*
 * Forwards each state of one video player to the tracking reducer that the pool holds for its
 * playable. The Factory looks that reducer up once, at creation, so control tracking for the same
 * media id reports through the same reducer.
 */
package nl.garnolin.mcdpg.amalia.player.modern.video.tracking

import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoPlayerState

/**
 * Passes a video player's states on to its playable's player tracking reducer.
 */
class AmaliaVideoPlayerModernTrackingStateObserver(
    private val reducer: AmaliaVideoPlayerModernPlayerTrackingReducer,
) {
    fun onStateChange(state: AmaliaVideoPlayerState) {
        reducer.onStateChange(state)
    }

    class Factory(private val reducerPool: AmaliaVideoPlayerModernPlayerTrackingReducerPool) {
        fun create(playable: AmaliaVideoPlayable) = AmaliaVideoPlayerModernTrackingStateObserver(reducerPool.getOrCreate(playable))
    }
}
