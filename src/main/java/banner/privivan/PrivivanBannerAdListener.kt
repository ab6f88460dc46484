/*
 * Turns the ad SDK's AdListener callbacks into BannerAdEvent values for an AdListener2, and adds
 * performance events when a tracker is given. Normal, lazy and native loads all send AdLoaded and
 * Loaded. Banner loads then hand the creative size to PrivivanAdLoadedHandler, which sets
 * visibility and reports the size result. Native loads are passed to NativeAdListener. A click
 * with a URL is routed by the config's click behavior, either to the listener or to
 * BrowserLauncher. Instances are built through the companion Factory.
 */
package banner.privivan

import android.webkit.WebView
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import ads.nativead.AdConfig
import be.pellatix.advertising.banner.base.BannerAdEvent
import banner.common.AdListener2
import banner.common.BrowserLauncher
import be.pellatix.advertising.clickbehavior.ClickBehavior
import performance.PerformanceEvent
import performance.PerformanceTracker
import com.appnexus.opensdk.AdListener
import com.appnexus.opensdk.AdView
import com.appnexus.opensdk.BannerAdView
import com.appnexus.opensdk.NativeAdResponse
import com.appnexus.opensdk.ResultCode

/**
 * This class MUST only be used with the Privivan SDK!
 */
class PrivivanBannerAdListener(
    private val listener: AdListener2,
    private val adConfig: AdConfig,
    private val privivanAdLoadedHandler: PrivivanAdLoadedHandler,
    private val privivanNativeAdHandler: NativeAdListener,
    private val performanceTracker: PerformanceTracker?,
    private val identifier: String?,
    private val browserLauncher: BrowserLauncher
) : AdListener {

    /**
     * The Loaded event is sent before size handling, so the listener sees Loaded and then Resized
     * or ZeroSizeAd. For a banner with a tracker whose first child is a WebView, VisualStateReady
     * is tracked once the WebView reports its visual state. This only happens where the feature is
     * supported. If any of these conditions fails, no visual-state event is sent.
     */
    @Suppress("DEPRECATION")
    private fun handleAdLoaded(adView: AdView) {
        performanceTracker?.track(PerformanceEvent.Ad.AdLoaded(identifier))
        listener.onBannerAdEvent(BannerAdEvent.Success.Loaded(adView.adResponseInfo.creativeId))
        if (adView is BannerAdView) {
            privivanAdLoadedHandler
                .handleCreativeSize(adView, listener, adView.creativeWidth, adView.creativeHeight)

            // This return comes after handleCreativeSize, so a missing tracker only skips the
            // visual-state callback, not the visibility handling.
            val privivanPerformanceTracker = performanceTracker ?: return
            val child = (adView.getChildAt(0) as? WebView) ?: return
            if (WebViewFeature.isFeatureSupported("VISUAL_STATE_CALLBACK")) {
                // 123 is the request id handed back to the callback
                WebViewCompat.postVisualStateCallback(child, 123L) {
                    privivanPerformanceTracker.track(PerformanceEvent.Ad.VisualStateReady(identifier))
                }
            }
        }
    }

    /**
     * A click without a URL only reports Click. No browser is opened.
     */
    override fun onAdClicked(adView: AdView) {
        listener.onBannerAdEvent(BannerAdEvent.Success.Click)
    }

    /**
     * Collapsing sends no event to the listener.
     */
    override fun onAdCollapsed(adView: AdView) = Unit

    override fun onAdExpanded(adView: AdView) {
        listener.onBannerAdEvent(BannerAdEvent.Success.Expanded)
    }

    override fun onAdImpression(adView: AdView) {
        performanceTracker?.track(PerformanceEvent.Ad.AdImpression(identifier))
        listener.onBannerAdEvent(BannerAdEvent.Success.Impression)
    }

    override fun onAdLoaded(adView: AdView) = handleAdLoaded(adView)

    /**
     * Only these four SDK codes get their own failure type. Any other code becomes Unknown, with
     * the numeric code in its message.
     */
    override fun onAdRequestFailed(adView: AdView, resultCode: ResultCode) {
        listener.onBannerAdEvent(
            when (resultCode.code) {
                ResultCode.INTERNAL_ERROR -> BannerAdEvent.Failure.InternalError
                ResultCode.INVALID_REQUEST -> BannerAdEvent.Failure.InvalidRequest
                ResultCode.NETWORK_ERROR -> BannerAdEvent.Failure.NetworkError
                ResultCode.UNABLE_TO_FILL -> BannerAdEvent.Failure.UnableToFill
                else -> BannerAdEvent.Failure.Unknown("Some unknown failure happened while loading the ad. The error code is: ${resultCode.code}")
            }
        )
    }

    /**
     * A lazy load goes through the same path as a normal load, so it also tracks AdLoaded and
     * sends Loaded.
     */
    override fun onLazyAdLoaded(adView: AdView) = handleAdLoaded(adView)

    @Suppress("CyclomaticComplexMethod")
    override fun onAdClicked(adView: AdView, url: String) {
        listener.onBannerAdEvent(BannerAdEvent.Success.Click)

        when (adConfig.settings.clickBehavior) {
            // Here nothing is opened by this class. The URL is handed to the listener in an
            // OpenPlatformBrowser event.
            ClickBehavior.openPlatformBrowser -> listener.onBannerAdEvent(
                BannerAdEvent.Success.OpenPlatformBrowser(
                    url
                )
            )
            // The SDK browser and the external browser choices both go through the same
            // BrowserLauncher call, with the ad view's context.
            ClickBehavior.openSDKBrowser, ClickBehavior.openExternalBrowser -> {
                browserLauncher.launch(adView.context, url)
            }
        }
    }

    /**
     * Native responses get no size or visibility handling. They are reported and then passed whole
     * to the native ad handler.
     */
    override fun onAdLoaded(nativeAdResponse: NativeAdResponse) {
        performanceTracker?.track(PerformanceEvent.Ad.AdLoaded(identifier))
        listener.onBannerAdEvent(BannerAdEvent.Success.Loaded(nativeAdResponse.adResponseInfo.creativeId))
        privivanNativeAdHandler.onNativeAdLoaded(nativeAdResponse)
    }

    internal companion object Factory {
        /**
         * If no BrowserLauncher is passed, each call builds a new one.
         */
        fun create(
            listener: AdListener2,
            adConfig: AdConfig,
            privivanAdLoadedHandler: PrivivanAdLoadedHandler,
            loadedListener: NativeAdListener,
            performanceTracker: PerformanceTracker?,
            identifier: String?,
            browserLauncher: BrowserLauncher = BrowserLauncher()
        ): PrivivanBannerAdListener {
            return PrivivanBannerAdListener(
                listener,
                adConfig,
                privivanAdLoadedHandler,
                loadedListener,
                performanceTracker,
                identifier,
                browserLauncher
            )
        }
    }
}
