package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types

import nl.garnolin.mcdpg.amalia.model.NetworkState

/**
 * What a legacy player plays. Each change makes a new source: the subtype's copy() with this
 * base state taken over by [withBase].
 */
abstract class AmaliaMediaSource {

    private var networkState: NetworkState = NetworkState.Idle

    /** Where the fetch of the data that the source needs to play stands. */
    val fetchState: NetworkState
        get() = networkState

    fun setFetchState(state: NetworkState) {
        networkState = state
    }

    /**
     * Takes over [base]'s state (the fetch state) into this source and returns it.
     */
    open fun withBase(base: AmaliaMediaSource): AmaliaMediaSource {
        networkState = base.fetchState
        return this
    }
}

/**
 * A video for a legacy player.
 */
abstract class VideoAmaliaMediaSource : AmaliaMediaSource()
