package nl.garnolin.mcdpg.amalia.tracking.dispatcher

/**
 * Receives the events that [MCDPGTrackingDispatcher] dispatches.
 */
public interface MCDPGTrackingObserver {
    public fun onTrackingEvent(event: MCDPGTrackingEvent)
}
