/*
 * Defines the lead form tracking API and a factory that builds a tracker from a LeadformState and
 * an optional TrackingEventsManager.
 */
package banner.privivan

import ad.events.TrackingEventsManager
import leadform.LeadformState

interface LeadformEventTrackerContract {
    fun interface Factory {
        fun create(leadformState: LeadformState, trackingEventsManager: TrackingEventsManager?): LeadformEventTrackerContract
    }

    fun setFormInfo(pageCount: Int, auctionId: String, templateName: String)
    fun trackFormStart()
    fun trackAdInteraction(ctaText: String, adInteraction: LeadformAdInteraction)
}
