package nl.garnolin.mcdpg.amalia.player.modern.video.tracking

import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoPlayable

/**
 * One player tracking reducer per video playable (by media id), shared by the state observer and
 * the control tracking, so both report for the same playback.
 */
class AmaliaVideoPlayerModernPlayerTrackingReducerPool(
    private val reducerFactory: AmaliaVideoPlayerModernPlayerTrackingReducer.Factory,
) {
    private val reducers = mutableMapOf<String?, AmaliaVideoPlayerModernPlayerTrackingReducer>()

    @Synchronized
    fun getOrCreate(playable: AmaliaVideoPlayable?): AmaliaVideoPlayerModernPlayerTrackingReducer =
        reducers.getOrPut(playable?.mediaId) { reducerFactory.create(playable) }
}
