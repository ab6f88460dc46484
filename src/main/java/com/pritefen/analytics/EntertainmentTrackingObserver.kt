/*
 * Relays every event from the MCDPG tracking dispatcher to AnalyticsTracker, keeping the event
 * name and its parameters. The observer is added to the dispatcher on create and removed on
 * destroy, so events are only relayed between those callbacks.
 */
package com.pritefen.analytics

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import java.util.HashMap

import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingEvent
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingObserver

import tracking.AnalyticsTracker

class EntertainmentTrackingObserver : MCDPGTrackingObserver, DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        MCDPGTrackingDispatcher.getInstance().addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        MCDPGTrackingDispatcher.getInstance().removeObserver(this)
    }

    override fun onTrackingEvent(event: MCDPGTrackingEvent) {
        // The parameters are copied into a new HashMap before being passed on.
        AnalyticsTracker.trackEvent(
            event = event.name,
            properties = HashMap(event.parameters),
        )
    }
}
