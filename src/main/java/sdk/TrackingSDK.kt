package sdk

import be.pellatix.tracking.base.model.TrackingEvent

/**
 * The tracking SDK as its Tag Manager providers use it: an event to send, or the tracker's context
 * as a query for a web page.
 */
interface TrackingSDK {
    fun track(event: TrackingEvent)

    fun buildQuery(parameters: Map<String, Any>): String?
}
