package nl.garnolin.mcdpg.amalia.model

/**
 * Where the fetch of a media source's data stands: not started, under way or done.
 */
sealed class NetworkState {
    object Idle : NetworkState()

    object Fetching : NetworkState()

    object Ready : NetworkState()
}
