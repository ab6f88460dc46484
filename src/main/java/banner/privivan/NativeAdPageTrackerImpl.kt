/*
 * Reports carousel slide impressions and clicks for a native ad response. Each event carries the
 * page index, the subItems count, the auction id and that page's body text. With a null
 * TrackingEventsManager, no event is built.
 */
package banner.privivan

import ad.events.AdTrackingEvent
import ad.events.TrackingEventsManager
import ib.NativeAdResponseModel as NativeAdModel2

internal class NativeAdPageTrackerImpl(
    private val responseModel: NativeAdModel2,
    private val trackingEventsManager: TrackingEventsManager?,
) : NativeAdPageTracker {
    /**
     * The page must be a valid index into subItems. A null body is sent as empty text. Because of
     * the safe call, subItems[page] is only read when the manager is not null.
     */
    override fun onPageImpression(page: Int) {
        trackingEventsManager?.track(AdTrackingEvent.AdCarouselSlideImpression(
            adSlideIndex = page,
            adSlideCount = responseModel.subItems.size,
            adAuctionId = responseModel.auctionId,
            adText = responseModel.subItems[page].body.orEmpty()
        ))
    }

    override fun onPageClick(page: Int) {
        trackingEventsManager?.track(AdTrackingEvent.AdCarouselSlideClick(
            adSlideIndex = page,
            adSlideCount = responseModel.subItems.size,
            adAuctionId = responseModel.auctionId,
            adText = responseModel.subItems[page].body.orEmpty()
        ))
    }

    /**
     * This is a stateless factory object that lets callers use the fun interface instead of the
     * constructor.
     */
    object Factory : NativeAdPageTracker.NativeAdPageTrackerFactory {
        override fun create(
            nativeAdResponseModel: NativeAdModel2,
            trackingEventsManager: TrackingEventsManager?,
        ): NativeAdPageTracker {
            return NativeAdPageTrackerImpl(nativeAdResponseModel, trackingEventsManager)
        }
    }
}
