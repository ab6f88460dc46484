/*
 * Sends lead form impression and click events to an optional TrackingEventsManager. setFormInfo
 * stores the page count, auction id and template name, and every later event repeats them. The
 * current page comes from LeadformState each time an event is sent. If the manager is null, both
 * track calls do nothing, and not even the event is built.
 */
package banner.privivan

import ad.events.AdTrackingEvent
import ad.events.TrackingEventsManager
import leadform.LeadformState

class LeadformEventTracker(
    private val leadformState: LeadformState,
    private val trackingEventsManager: TrackingEventsManager?,
) : LeadformEventTrackerContract {
    /**
     * These fields keep their initial values until setFormInfo runs, so it has to be called before
     * tracking if events are to carry real form data.
     */
    private var pageCount = 0
    private var auctionId = ""
    private var templateName = ""

    override fun setFormInfo(pageCount: Int, auctionId: String, templateName: String) {
        this.pageCount = pageCount
        this.auctionId = auctionId
        this.templateName = templateName
    }

    /**
     * The page is read from leadformState's pager at call time: the page shown now.
     */
    override fun trackFormStart() {
        trackingEventsManager?.track(
            AdTrackingEvent.LeadformImpression(
                leadformState.pager.currentPage,
                pageCount,
                auctionId, templateName
            )
        )
    }

    /**
     * adInteraction carries the enum's string value, not its constant name. For example, CLOSE is sent
     * as "leadform-close-click".
     */
    override fun trackAdInteraction(ctaText: String, adInteraction: LeadformAdInteraction) {
        trackingEventsManager?.track(
            AdTrackingEvent.LeadformClick(
                pageIndex = leadformState.pager.currentPage,
                pageCount,
                auctionId,
                templateName,
                ctaText,
                adInteraction = adInteraction.value
            )
        )
    }

    /**
     * This is a stateless factory, so callers can get a tracker through the contract's fun
     * interface without naming this class.
     */
    object Factory : LeadformEventTrackerContract.Factory {
        override fun create(
            leadformState: LeadformState,
            trackingEventsManager: TrackingEventsManager?,
        ): LeadformEventTrackerContract = LeadformEventTracker(leadformState, trackingEventsManager)
    }
}
