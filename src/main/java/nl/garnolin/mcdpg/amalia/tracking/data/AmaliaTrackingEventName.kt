package nl.garnolin.mcdpg.amalia.tracking.data

/**
 * The name under which a player event is sent.
 */
data class AmaliaTrackingEventName(val eventName: String)
