package response

import ads.container.AdContainerView
import banner.common.AdListener2
import banner.common.AdViewBinder
import banner.common.DefaultDpPixelConverter
import banner.config.AdUx
import be.pellatix.advertising.banner.base.BannerAdEvent

/**
 * The container's own listener: a loaded ad is shown, a resized one takes its creative's height,
 * a slot that gets no ad collapses and a failed load shows the container's error label.
 */
class AdContainerAdResponseListener(
    private val adContainer: AdContainerView,
    private val binder: AdViewBinder<AdContainerView>,
    private val adUx: AdUx,
) : AdListener2 {
    override fun onBannerAdEvent(event: BannerAdEvent) {
        when (event) {
            is BannerAdEvent.Success.Loaded -> adContainer.showAd()
            is BannerAdEvent.Success.Resized ->
                binder.bindWithHeight(adContainer, adUx, DefaultDpPixelConverter.dpToPixels(adContainer.context, event.height))
            BannerAdEvent.Failure.Disabled, BannerAdEvent.Failure.NoConsent,
            BannerAdEvent.Failure.ConsentDenied, BannerAdEvent.Failure.ZeroSizeAd -> adContainer.clearAds()
            is BannerAdEvent.Failure -> adContainer.showError()
            else -> Unit
        }
    }

    companion object {
        fun create(adContainer: AdContainerView, binder: AdViewBinder<AdContainerView>, adUx: AdUx) =
            AdContainerAdResponseListener(adContainer, binder, adUx)
    }
}
