/*
 * Sets a loaded banner's visibility from its creative size and reports the result as a success or
 * failure event.
 */
package banner.privivan

import android.view.View
import be.pellatix.advertising.banner.base.BannerAdEvent
import banner.common.AdListener2

class PrivivanAdLoadedHandler(
    private val shouldCollapseOnFailure: Boolean
) {
    fun handleCreativeSize(
        adView: View,
        adResponseListener: AdListener2?,
        adWidth: Int,
        adHeight: Int
    ) {
        // A 1x1 creative counts as a zero-size ad. GONE frees its layout space, while INVISIBLE
        // keeps it. A 320x50 creative is made VISIBLE and reported as Resized(320, 50).
        if (adWidth == 1 && adHeight == 1) {
            adView.visibility = when (shouldCollapseOnFailure) {
                true -> View.GONE
                false -> View.INVISIBLE
            }
            adResponseListener?.onBannerAdEvent(BannerAdEvent.Failure.ZeroSizeAd)
        } else {
            adView.visibility = View.VISIBLE
            adResponseListener?.onBannerAdEvent(BannerAdEvent.Success.Resized(adWidth, adHeight))
        }
    }
}
