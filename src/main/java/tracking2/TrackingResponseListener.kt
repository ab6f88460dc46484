/*
 * Callback for tracking responses; TrackingManager hands it to SnowplowInitializer.
 */
package tracking2

import be.pellatix.tracking.base.model.TrackingResponse

interface TrackingResponseListener {
	fun onResponse(event: TrackingResponse)
}
