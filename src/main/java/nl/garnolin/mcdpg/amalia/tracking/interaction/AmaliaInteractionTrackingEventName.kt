package nl.garnolin.mcdpg.amalia.tracking.interaction

/**
 * The name under which an interaction event is sent.
 */
data class AmaliaInteractionTrackingEventName(val value: String)
