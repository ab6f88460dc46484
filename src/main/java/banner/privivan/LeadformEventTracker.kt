package banner.privivan

import ad.events.AdTrackingEvent
import ad.events.TrackingEventsManager
import leadform.LeadformState

class LeadformEventTracker(
    private val leadformState: LeadformState,
    private val trackingEventsManager: TrackingEventsManager?,
) : LeadformEventTrackerContract {
    /**
     * Until setFormInfo runs, events report zero pages and the empty defaults below.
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
     * Height is read from leadformState at call time. It reflects the current ad height, not the
     * height when setFormInfo ran.
     */
    override fun trackFormStart() {
        trackingEventsManager?.track(
            AdTrackingEvent.LeadformImpression(
                leadformState.adHeightState.intValue,
                pageCount,
                auctionId, templateName
            )
        )
    }

    /**
     * clickType carries the enum's string value, not its constant name. For example, CLOSE is sent
     * as "leadform-close-click".
     */
    override fun trackAdInteraction(ctaText: String, adInteraction: LeadformAdInteraction) {
        trackingEventsManager?.track(
            AdTrackingEvent.LeadformClick(
                height = leadformState.adHeightState.intValue,
                pageCount,
                auctionId,
                templateName,
                ctaText,
                clickType = adInteraction.value
            )
        )
    }

    object Factory : LeadformEventTrackerContract.Factory {
        override fun create(
            leadformState: LeadformState,
            trackingEventsManager: TrackingEventsManager?,
        ): LeadformEventTrackerContract = LeadformEventTracker(leadformState, trackingEventsManager)
    }
}
