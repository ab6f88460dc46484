/*
 * Wraps a BannerAdView in a FrameLayout and ties it to a Lifecycle. Construction adds the banner
 * as a child, observes the lifecycle and installs a listener built by privivanAdListenerFactory
 * with this view as loadedListener. A loaded native ad therefore comes back through
 * onNativeAdLoaded, which maps it and adds a PrivivanNativeAd view on top. Resume and pause are
 * forwarded to the banner, and destroy tears the banner down and stops observing.
 */
package privivan.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import ad.events.TrackingEventsManager
import performance.PerformanceTracker
import ads.nativead.AdConfig
import ib.NativeAdResponseModel as NativeAdModel2
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import banner.common.AdListener2
import banner.common.Logger2
import banner.privivan.NativeAdListener
import banner.privivan.PrivivanAdLoadedHandler
import banner.privivan.PrivivanBannerAdListener
import be.pellatix.advertising.banner.privivan.model.NativeTemplate
import be.pellatix.advertising.banner.privivan.model.Product
import com.appnexus.opensdk.BannerAdView
import com.appnexus.opensdk.NativeAdResponse
import com.appnexus.opensdk.NativeAdSDK
import java.lang.ref.WeakReference

/**
 * The lint suppression is needed because the constructor takes a BannerAdView and lifecycle
 * objects, so this view cannot be inflated from layout XML.
 */
@SuppressLint("ViewConstructor")
class PrivivanAdView internal constructor(
    bannerAdView: BannerAdView,
    private val lifecycle: Lifecycle,
    private val listener: AdListener2,
    private val privivanAdLoadedHandler: PrivivanAdLoadedHandler,
    private val products: List<Product>,
    private val templates: List<NativeTemplate>,
    private val adConfig: AdConfig,
    private val privivanNativeAdFactory: PrivivanNativeAd.Companion = PrivivanNativeAd.Companion,
    private val nativeAdResponseModelFactory: NativeAdModel2.Mapper = NativeAdModel2.Mapper,
    private val trackingEventsManager: TrackingEventsManager?,
    performanceTracker: PerformanceTracker?,
    identifier: String?,
    privivanAdListenerFactory: PrivivanBannerAdListener.Factory = PrivivanBannerAdListener.Factory,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(bannerAdView.context, attrs, defStyleAttr), DefaultLifecycleObserver, NativeAdListener {

    /**
     * The banner is held weakly, so every use goes through adView and must handle null.
     */
    private val adViewRef = WeakReference(bannerAdView)
    /**
     * Captured once, so native ad views can still be built after adViewRef has been cleared.
     */
    private val mContext: Context = bannerAdView.context
    private val adView: BannerAdView? get() = adViewRef.get()

    init {
        bannerAdView.setContentDescription("Ad View")
        this.setContentDescription("PrivivanAd")
        addView(bannerAdView)
        // Observation starts here and stops only in onDestroy.
        lifecycle.addObserver(this)
        bannerAdView.setAdListener(
            privivanAdListenerFactory.create(
                listener = listener,
                adConfig = adConfig,
                privivanAdLoadedHandler = privivanAdLoadedHandler,
                loadedListener = this,
                performanceTracker = performanceTracker,
                identifier = identifier
            )
        )
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        Logger2.log("Privivan Ad resumed")
        adView?.activityOnResume()
    }

    override fun onPause(owner: LifecycleOwner) {
        Logger2.log("Privivan Ad paused")
        adView?.activityOnPause()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    /**
     * Tracking is unregistered before the banner is destroyed, and the listener is detached after
     * destroy. Removing the observer last ends lifecycle callbacks for this view.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        Logger2.log("Privivan Ad Destroyed")
        NativeAdSDK.unRegisterTracking(adView)
        adView?.let {
            it.destroy()
            it.setAdListener(null)
        }
        lifecycle.removeObserver(this)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Runs after every layout pass, so the banner is made visible again even if something hid
        // it.
        adView?.visibility = VISIBLE
    }

    /**
     * Each call maps the response with adConfig.nativeAdConfig and adds a new child. Earlier
     * native ad views are not removed, so later ones stack above them.
     */
    override fun onNativeAdLoaded(nativeAdResponse: NativeAdResponse) {
        addView(
            privivanNativeAdFactory.create(
                context = mContext,
                nativeAdResponseModel = nativeAdResponseModelFactory.map(nativeAdResponse, adConfig.nativeAdConfig),
                adConfig = adConfig,
                privivanAdLoadedHandler = privivanAdLoadedHandler,
                trackingEventsManager = trackingEventsManager,
                adResponseListener = listener,
                products = products,
                templates = templates,
                lifecycle = lifecycle
            )
        )
    }

}
