package nl.garnolin.mcdpg.amalia.tracking.player

/** Which player's events a tracking reducer turns into tracking events. */
enum class AmaliaPlayerTrackingReducerType {
    AudioTracking,
    VideoTracking,
}
