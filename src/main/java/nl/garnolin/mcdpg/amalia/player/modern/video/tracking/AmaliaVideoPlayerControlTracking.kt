package nl.garnolin.mcdpg.amalia.player.modern.video.tracking

import nl.garnolin.mcdpg.amalia.model.Control
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoPlayable

/**
 * Tracks the video player controls that the user used, for the playable they acted on.
 */
class AmaliaVideoPlayerControlTracking(
    private val reducerPool: AmaliaVideoPlayerModernPlayerTrackingReducerPool,
) {
    fun notifyControlClicked(playable: AmaliaVideoPlayable?, control: Control) {
        reducerPool.getOrCreate(playable).onControlClicked(control)
    }
}
