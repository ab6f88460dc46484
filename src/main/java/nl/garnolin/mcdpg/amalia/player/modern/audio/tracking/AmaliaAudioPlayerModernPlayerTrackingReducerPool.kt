package nl.garnolin.mcdpg.amalia.player.modern.audio.tracking

import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.tracking.player.AmaliaAudioPlayerModernPlayerTrackingReducer

/**
 * One player tracking reducer per playable (by media id), shared by the state observer and the
 * control tracking, so both report for the same playback.
 */
class AmaliaAudioPlayerModernPlayerTrackingReducerPool(
    private val reducerFactory: AmaliaAudioPlayerModernPlayerTrackingReducer.Factory,
) {
    private val reducers = mutableMapOf<String?, AmaliaAudioPlayerModernPlayerTrackingReducer>()

    @Synchronized
    fun getOrCreate(playable: AmaliaAudioPlayable?): AmaliaAudioPlayerModernPlayerTrackingReducer =
        reducers.getOrPut(playable?.mediaId) { reducerFactory.create(playable) }
}
