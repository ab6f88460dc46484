/*
 * Defines per-page impression and click tracking for a native ad response model, plus a factory
 * for building trackers.
 */
package banner.privivan

import ib.NativeAdResponseModel as NativeAdModel2
import ad.events.TrackingEventsManager

internal interface NativeAdPageTracker {
    fun interface NativeAdPageTrackerFactory {
        fun create(nativeAdResponseModel: NativeAdModel2, trackingEventsManager: TrackingEventsManager?): NativeAdPageTracker
    }

    fun onPageImpression(page: Int)
    fun onPageClick(page: Int)
}
