/*
 * Subscription follows the observed lifecycle: the object joins the dispatcher singleton in
 * onCreate and leaves in onDestroy, so it must be added to a lifecycle to receive any event.
 */
package app.analytics

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingObserver

/**
 * Forwards [MCDPGTrackingEvent]s from the [MCDPGTrackingDispatcher] to [Analytics2]
 * while the lifecycle owner is created.
 */
class TrackingEventForwarder : MCDPGTrackingObserver, DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        MCDPGTrackingDispatcher.getInstance().addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        MCDPGTrackingDispatcher.getInstance().removeObserver(this)
    }

    override fun onTrackingEvent(event: MCDPGTrackingEvent) {
        // Copies the event parameters into a new HashMap for trackEvent.
        Analytics2.trackEvent(event.name, HashMap(event.parameters))
    }
}
