/*
 * Builds and configures one SDK banner view per ad slot and wraps it in a PrivivanAdView.
 * Constructing the manager applies static SDK settings: test mode, and the DSA flags and
 * transparency list when a DSA config is given. Each createBannerView call first syncs consents,
 * then sets or clears user identifiers based on targeting consent, and configures the view from
 * the AdConfig. It then launches a coroutine tied to the lifecycle owner that processes keywords
 * and loads the ad, recording performance events along the way. The wrapped view is returned right
 * away, before loading finishes.
 */
package banner.privivan

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import banner.common.AdListener2
import banner.common.BannerAdapter

import be.pellatix.advertising.banner.base.BannerAdEvent
import be.pellatix.advertising.banner.privivan.model.DSAConfig
import be.pellatix.advertising.banner.privivan.model.NativeTemplate
import be.pellatix.advertising.banner.privivan.model.Product

import com.appnexus.opensdk.ANClickThroughAction
import com.appnexus.opensdk.ANDSASettings
import com.appnexus.opensdk.ANDSATransparencyInfo
import com.appnexus.opensdk.ANUserId
import com.appnexus.opensdk.ANVideoPlayerSettings
import com.appnexus.opensdk.AdSize
import com.appnexus.opensdk.BannerAdView
import com.appnexus.opensdk.SDKSettings

import concurrency.DispatcherProvider
import concurrency.ScopeProvider

import ads.nativead.AdConfig

import consent.AdConsentChecker

import be.pellatix.advertising.banner.privivan.enhancer.RequestEnhancer

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import memory.MemoryInfo
import performance.PerformanceEvent
import performance.PerformanceTracker

import ad.events.TrackingEventsManager

import privivan.view.PrivivanAdView

/**
 * The view factory, keyword processor, scope, dispatchers and video settings can be passed in to
 * replace their defaults; the companion Factory always uses the defaults.
 */
class PrivivanAdvertisingManager(
    private val memberId: Int,
    private val consentsManager: AdConsentChecker,
    requestEnhancers: List<RequestEnhancer>,
    enableTestMode: Boolean,
    dsa: DSAConfig?,
    private val products: List<Product>,
    private val templates: List<NativeTemplate>,
    private val trackingEventsManager: TrackingEventsManager?,
    private val performanceTracker: PerformanceTracker?,
    private val bannerAdViewFactory: BannerAdViewFactory = BannerAdViewFactory,
    private val privivanCustomKeyWordsProcessor: CustomKeyWordsProcessor = DefaultPrivivanCustomKeyWordsProcessor(requestEnhancers = requestEnhancers),
    private val scopeProvider: ScopeProvider = ScopeProvider.Default,
    private val dispatchers: DispatcherProvider = DispatcherProvider.Default,
    private val videoPlayerSettings: ANVideoPlayerSettings = ANVideoPlayerSettings.getVideoPlayerSettings()
) : BannerAdapter<AdConfig, PrivivanAdView>() {

    /**
     * These are static SDK calls that are not tied to any banner view, so each manager constructed
     * applies them again.
     */
    init {
        SDKSettings.enableTestMode(enableTestMode)

        dsa?.also {
            ANDSASettings.setDSARequired(it.required)
            ANDSASettings.setPubRender(it.pubRender)
            // Each transparency entry becomes an SDK transparency object built from its domain and
            // dsaParams.
            ANDSASettings.setTransparencyList(ArrayList(it.transparencyList.map { info ->
                ANDSATransparencyInfo(info.domain, info.dsaParams)
            }))
        }
    }

    override fun createBannerView(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        config: AdConfig,
        listener: AdListener2,
        adUnitId: String?
    ): PrivivanAdView {

        // Consents from the config, when present, reach the checker before the targeting check
        // below, so that check uses this request's consents. When they are absent, whatever the
        // checker already holds is used.
        config.consents?.also(consentsManager::setConsents)

        val bannerAdView = bannerAdViewFactory.createBannerAdView(context)

        if (consentsManager.isTargetedAdsAllowed()) {
            // The publisher user id comes from the first key in userIdKeys that has a non-null
            // value in userIdValues. For example, keys [a, b] with values {b: "x"} give "x", and
            // no match gives null.
            val publisherUserId = config.userIdKeys.firstNotNullOfOrNull { config.userIdValues[it] }

            // Each configured user id resolves its value the same way from its own key list. Ids
            // with no matching value are still sent, with a null value.
            SDKSettings.setUserIds(
                config.userIds.map { userId ->
                    ANUserId(
                        userId.id,
                        userId.keys.firstNotNullOfOrNull { config.userIdValues[it] }
                    )
                }
            )

            SDKSettings.setPublisherUserId(publisherUserId)
        } else {
            // Without targeting consent, the static user id settings are reset, so values set by
            // an earlier call that had consent are not reused.
            SDKSettings.setUserIds(emptyList())
            SDKSettings.setPublisherUserId("")
        }

        // Setting the placement code, memberId is always required
        bannerAdView.setInventoryCodeAndMemberID(
            config.inventoryCode ?: memberId,
            config.placementCode
        )
        // the click-through URL is handed back instead of being opened by the SDK
        bannerAdView.setClickThroughAction(ANClickThroughAction.RETURN_URL)
        // 0 means "do not automatically refresh".
        bannerAdView.setAutoRefreshInterval(0)

        // The renderer id is applied only when the config provides one.
        config.renderer.rendererId?.toInt()?.also(bannerAdView::setRendererId)

        // Banner, native and video demand are each switched on or off separately from the config's
        // demand flags.
        bannerAdView.setAllowBannerDemand(config.demand.banner)
        bannerAdView.setAllowNativeDemand(config.demand.native)
        bannerAdView.setAllowVideoDemand(config.demand.video)

        bannerAdView.setAdSizes(config.adSizes.map { AdSize(it.width, it.height) } as ArrayList<AdSize>)

        // The same settings object is reused for every banner this manager creates, so each call
        // overwrites the values set for earlier banners.
        videoPlayerSettings.apply {
            shouldShowTopBar(config.videoPlayer.topBar)
            shouldShowAdText(config.videoPlayer.adText)
            setAdText(config.videoPlayer.adTextValue)
            shouldShowFullScreenControl(config.videoPlayer.fullScreenControl)
            shouldShowClickThroughControl(config.videoPlayer.clickThroughControl)
            setClickThroughText(config.videoPlayer.clickThroughText)
            shouldShowVolumeControl(config.videoPlayer.volumeControl)
        }

        // Loading runs asynchronously in the lifecycle owner's scope on the main dispatcher. The
        // Created, Started and AdLoaded events are tracked in that order.
        scopeProvider.scopeFor(lifecycleOwner).launch(dispatchers.main) {
            this@PrivivanAdvertisingManager.performanceTracker?.track(
                PerformanceEvent.Load.Created(adUnitId)
            )

            // Keywords are applied to the view here, before loadAd is called, so they are part of
            // the request.
            privivanCustomKeyWordsProcessor.processKeyWords(
                bannerAdView,
                config,
                consentsManager
            )

            this@PrivivanAdvertisingManager.performanceTracker?.track(
                PerformanceEvent.Load.Started(adUnitId)
            )

            // load the ad on the io dispatcher; running out of memory while loading is reported as an error
            withContext(dispatchers.io) {
                try {
                    // AdLoaded is tracked only after loadAd returns normally. Any exception other
                    // than OutOfMemoryError propagates out of the coroutine.
                    bannerAdView.loadAd()

                    this@PrivivanAdvertisingManager.performanceTracker?.track(
                        PerformanceEvent.Load.AdLoaded(adUnitId)
                    )
                } catch (error: OutOfMemoryError) {
                    // Instead of AdLoaded, the listener receives a LowMemory failure carrying a
                    // memory info snapshot as a string.
                    listener.onBannerAdEvent(BannerAdEvent.Failure.LowMemory(MemoryInfo().toString()))
                }
            }
        }

        // The video player's collapseOnFailure setting goes to the loaded-ad handler, and the
        // wrapper keeps the same listener that gets load failures.
        return PrivivanAdView(
            bannerAdView,
            lifecycleOwner.lifecycle,
            listener,
            PrivivanAdLoadedHandler(config.videoPlayer.collapseOnFailure),
            products,
            templates,
            config,
            trackingEventsManager = trackingEventsManager,
            performanceTracker = performanceTracker,
            identifier = adUnitId
        )
    }

    /**
     * Because dsa defaults to null, the DSA settings are not touched unless a config is passed.
     */
    companion object Factory {
        fun create(
            memberId: Int,
            consentsManager: AdConsentChecker,
            requestEnhancers: List<RequestEnhancer>,
            enableTestMode: Boolean,
            products: List<Product>,
            templates: List<NativeTemplate>,
            trackingEventsManager: TrackingEventsManager?,
            performanceTracker: PerformanceTracker?,
            dsa: DSAConfig? = null
        ) = PrivivanAdvertisingManager(
            memberId = memberId,
            consentsManager = consentsManager,
            requestEnhancers = requestEnhancers,
            enableTestMode = enableTestMode,
            products = products,
            templates = templates,
            trackingEventsManager = trackingEventsManager,
            performanceTracker = performanceTracker,
            dsa = dsa
        )
    }
}
