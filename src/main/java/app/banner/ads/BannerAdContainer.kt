/*
 * Builds a container view for a banner ad and hands its config to a provider-specific manager that
 * makes the actual ad view. createBannerView binds the container, joins the container's own
 * response listener and the caller's listener into one multi listener, then lets a memory check
 * decide whether to load at all, and may delay loading until the container nears the viewport.
 * loadAd checks the provider's feature flag, waits for SDK initialisation, and then asks
 * createView for a view from the matching manager. Managers are lazy properties, so one manager
 * per provider is shared by every banner this instance creates.
 */
package app.banner.ads

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import be.pellatix.advertising.banner.base.BannerAdEvent
import be.pellatix.advertising.banner.config.FeatureFlags
import be.pellatix.advertising.banner.config.ItemType
import ads.container.AdContainerView
import ads.visibility.PerformanceGatedLoader
import ads.visibility.ScrollVisibilityTracker
import banner.common.AdListener2
import banner.common.AdViewBinder
import banner.common.BannerAdapter
import banner.common.DefaultAdViewBinder
import banner.common.ImageLoader
import banner.privivan.PrivivanAdvertisingManager
import consent.AdConsentChecker
import advertising.init.DfpInitialisationConfig
import advertising.init.PrivivanInitialisationConfig
import ad.events.TrackingEventsManager
import app.ads.dfp.DfpAdConfig
import measurement.OpenMeasurementAdConfig
import config.BannerConfig
import config.DisabledConfig
import dfp.DfpBannerFactory
import melsadex.MelsadexBannerFactory
import teadsconfig.MelsadexAdConfig
import ads.nativead.AdConfig as PrivivanAdConfig
import openmeasurement.OpenMeasurementAdvertisingManager
import response.AdContainerAdResponseListener
import response.MultiAdResponseListener
import performance.PerformanceEvent
import performance.PerformanceTracker

/**
 * Each factory parameter builds one collaborator: the five provider factories feed lazy managers,
 * while the container, tracker, performance loader and listener factories are called anew on each
 * createBannerView.
 */
class BannerAdContainer internal constructor(
    private val featureFlags: FeatureFlags,
    private val sdksInitializer: ItemType,
    private val consentsManager: AdConsentChecker,
    private val dfpInitialisation: DfpInitialisationConfig,
    private val privivanInitialisation: PrivivanInitialisationConfig,
    private val melsadexPlacementId: Int?,
    private val imageLoader: ImageLoader?,
    private val trackingEventsManager: TrackingEventsManager?,
    private val performanceTracker: PerformanceTracker?,
    private val disabledAdvertisingManagerFactory: DisabledBannerFactory.Companion,
    private val dfpAdvertisingManagerFactory: DfpBannerFactory.Companion,
    private val melsadexAdvertisingManagerFactory: MelsadexBannerFactory.Companion,
    private val privivanAdvertisingManagerFactory: PrivivanAdvertisingManager.Factory,
    private val openMeasurementAdvertisingManagerFactory: OpenMeasurementAdvertisingManager.Factory,
    private val adContainerFactory: AdContainerView.Companion,
    private val adViewportObserverFactory: ScrollVisibilityTracker.Companion,
    private val adPerformanceAnalyzerFactory: PerformanceGatedLoader.Companion,
    private val adContainerAdResponseListenerFactory: AdContainerAdResponseListener.Companion,
    private val multiAdResponseListenerFactory: MultiAdResponseListener.Companion,
    private val adContainerViewDecorator: AdViewBinder<AdContainerView>,
) : BannerAdapter<BannerConfig, ViewGroup>() {

    /**
     * Fills the internal constructor with the default companion factories and a new
     * DefaultAdViewBinder; the bare AdContainerView argument refers to that class's companion
     * object.
     */
    constructor(
        featureFlags: FeatureFlags,
        sdks: ItemType,
        consents: AdConsentChecker,
        dfpInitConfig: DfpInitialisationConfig,
        privivanInitConfig: PrivivanInitialisationConfig,
        melsadexPlacementId: Int?,
        imageLoader: ImageLoader?,
        trackingEventsManager: TrackingEventsManager?,
        performanceTracker: PerformanceTracker?,
    ) : this(
        featureFlags,
        sdks,
        consents,
        dfpInitConfig,
        privivanInitConfig,
        melsadexPlacementId,
        imageLoader,
        trackingEventsManager,
        performanceTracker,
        DisabledBannerFactory.Companion,
        DfpBannerFactory.Companion,
        MelsadexBannerFactory.Companion,
        PrivivanAdvertisingManager.Factory,
        OpenMeasurementAdvertisingManager.Factory,
        AdContainerView,
        ScrollVisibilityTracker.Companion,
        PerformanceGatedLoader.Companion,
        AdContainerAdResponseListener.Companion,
        MultiAdResponseListener.Companion,
        DefaultAdViewBinder(),
    )

    /**
     * Only used for BannerConfig.AdConfig, whose provider config is cast to DisabledConfig.
     */
    private val disabledManager by lazy { disabledAdvertisingManagerFactory.create() }

    /**
     * Built on the first Dfp load from dfpInitialisation.toModels(), sharing the consent checker
     * and the optional performance tracker.
     */
    private val dfpManager by lazy {
        dfpAdvertisingManagerFactory.create(
            config = dfpInitialisation.toModels(),
            consentsManager = consentsManager,
            performanceTracker = performanceTracker,
        )
    }

    /**
     * Throws IllegalStateException on first use when no placement id was given. Kotlin lazy does
     * not cache a failed initializer, so every later Melsadex load throws again.
     */
    private val melsadexManager by lazy {
        // error returns Nothing, which lets melsadexPlacementId smart-cast to Int below.
        if (melsadexPlacementId == null) {
            error("You did not provide a Melsadex placement id. Please provide one to ensure that Melsadex works.")
        }
        melsadexAdvertisingManagerFactory.create(
            melsadexPlacementId = melsadexPlacementId,
            performanceTracker = performanceTracker,
        )
    }

    /**
     * A null member id fails the same way as a missing Melsadex placement id, again on each Privivan
     * load.
     */
    private val privivanManager by lazy {
        // Every other Privivan setting is read from privivanInitialisation at this first access,
        // so later changes to that object are not seen.
        privivanInitialisation.memberId?.let { memberId ->
            privivanAdvertisingManagerFactory.create(
                memberId = memberId,
                consentsManager = consentsManager,
                requestEnhancers = privivanInitialisation.toModels(),
                enableTestMode = privivanInitialisation.enableTestMode,
                products = privivanInitialisation.products,
                templates = privivanInitialisation.templates,
                trackingEventsManager = trackingEventsManager,
                performanceTracker = performanceTracker,
                dsa = privivanInitialisation.dsa,
            )
        } ?: error("You did not provide a Privivan member id. Please provide one to ensure that Privivan works.")
    }

    private val openMeasurementManager by lazy { openMeasurementAdvertisingManagerFactory.create() }

    /**
     * The container is returned at once, before any ad exists; the ad view is added to it later by
     * loadAd, possibly never if the memory check or consent stops it.
     */
    override fun createBannerView(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        config: BannerConfig,
        listener: AdListener2,
        identifier: String?,
    ): ViewGroup? {
        val adContainer = adContainerFactory.create(context)
        // The decorator gets the same containerConfig here and again inside the container's
        // response listener, so that listener can work on the same container.
        adContainerViewDecorator.bind(adContainer, config.containerConfig)

        // Events sent to this multi listener go to both the container's response listener and the
        // caller's listener, which is why loadAd reports only through it.
        val multiAdResponseListener = multiAdResponseListenerFactory.create()
        multiAdResponseListener.addListener(adContainerAdResponseListenerFactory.create(adContainer, adContainerViewDecorator, config.containerConfig))
        multiAdResponseListener.addListener(listener)

        fun loadAdAction() {
            // This tracker uses zero margins, and its callback sends Info.Loading straight to the
            // caller's listener, so the container's response listener never sees Loading.
            adViewportObserverFactory.create(
                adContainer,
                marginTop = 0,
                marginBottom = 0,
                lifecycle = lifecycleOwner.lifecycle,
            ) {
                listener.onBannerAdEvent(BannerAdEvent.Info.Loading)
            }
            // Wrapping the call lets both the lazy and the eager branch start the same load with
            // the same arguments.
            val loadAd = {
                loadAd(context, lifecycleOwner, config, multiAdResponseListener, adContainer, identifier)
            }
            // With lazy loading the ad is only loaded once the container comes near the viewport.
            if (config.containerConfig.isLazyLoaded) {
                // The configured margins widen the area the tracker watches, so with marginTop 200
                // the load can start before the container itself is on screen.
                adViewportObserverFactory.create(
                    adContainer,
                    marginTop = config.containerConfig.marginTop,
                    marginBottom = config.containerConfig.marginBottom,
                    lifecycle = lifecycleOwner.lifecycle,
                ) {
                    loadAd()
                }
            } else {
                loadAd()
            }
        }

        // Nothing loads unless the loader runs this block; it also gets the multi listener, so it
        // can report to both listeners.
        adPerformanceAnalyzerFactory.create(config.performanceConfig)
            .loadIfMemoryAllows(multiAdResponseListener) {
                loadAdAction()
            }

        return adContainer
    }

    // Checks the feature flag of the config's ad provider; disabled configs always pass.
    private fun isConfigConsented(config: BannerConfig): Boolean {
        // Only feature flags are checked here; a false result is what loadAd reports as
        // Failure.NoConsent.
        return when (config) {
            is BannerConfig.AdConfig -> true
            is BannerConfig.Dfp -> featureFlags.isDfpEnabled
            is BannerConfig.Privivan -> featureFlags.isPrivivanEnabled
            is BannerConfig.Melsadex -> featureFlags.isMelsadexEnabled
            is BannerConfig.OpenMeasurement -> featureFlags.isOpenMeasurementEnabled
        }
    }

    /**
     * Runs either at once or from the viewport tracker callback, and reports each outcome through
     * the multi listener.
     */
    private fun loadAd(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        config: BannerConfig,
        multiAdResponseListener: MultiAdResponseListener,
        adContainer: AdContainerView,
        identifier: String?,
    ) {
        if (!isConfigConsented(config)) {
            // With the provider's flag off, SDK initialisation is never started and no manager is
            // created.
            multiAdResponseListener.onBannerAdEvent(BannerAdEvent.Failure.NoConsent)
        } else {
            // The initialiser answers through the callback and is given lifecycleOwner as well; a
            // false answer becomes Failure.ConsentDenied.
            sdksInitializer.initialise({ isInitialised ->
                when {
                    isInitialised -> {
                        // Load.Start is tracked before the view is made, even when the manager
                        // then returns null; the identifier may be null.
                        performanceTracker?.track(PerformanceEvent.Load.Start(identifier))
                        // A null view ends the callback without Loaded or addAdView; for an
                        // AdConfig the disabled manager sends Failure.Disabled and returns null,
                        // so that is the only event listeners get.
                        val adView = createView(
                            context = context,
                            lifecycleOwner = lifecycleOwner,
                            config = config,
                            multiAdResponseListener = multiAdResponseListener,
                            identifier = identifier,
                        ) ?: return@initialise
                        // Loaded is sent before the view is added, so listeners hear of it while
                        // the container is still empty.
                        multiAdResponseListener.onBannerAdEvent(BannerAdEvent.Info.Loaded)
                        adContainer.addAdView(adView)
                    }
                    else -> multiAdResponseListener.onBannerAdEvent(BannerAdEvent.Failure.ConsentDenied)
                }
            }, lifecycleOwner)
        }
    }

    /**
     * Each branch casts providerConfig to the type its manager expects; a config whose
     * providerConfig has another type throws ClassCastException here, inside the initialise
     * callback.
     */
    private fun createView(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        config: BannerConfig,
        multiAdResponseListener: MultiAdResponseListener,
        identifier: String?,
    ): View? {
        return when (config) {
            is BannerConfig.AdConfig -> {
                disabledManager.createBannerView(
                    context = context,
                    lifecycleOwner = lifecycleOwner,
                    config = config.providerConfig as DisabledConfig,
                    listener = multiAdResponseListener,
                    identifier = identifier,
                )
            }
            is BannerConfig.Dfp -> {
                dfpManager.create(
                    context = context,
                    lifecycleOwner = lifecycleOwner,
                    config = config.providerConfig as DfpAdConfig,
                    listener = multiAdResponseListener,
                    identifier = identifier,
                )
            }
            is BannerConfig.Privivan -> {
                privivanManager.create(
                    context = context,
                    lifecycleOwner = lifecycleOwner,
                    config = config.providerConfig as PrivivanAdConfig,
                    listener = multiAdResponseListener,
                    identifier = identifier,
                )
            }
            is BannerConfig.Melsadex -> {
                melsadexManager.create(
                    context = context,
                    lifecycleOwner = lifecycleOwner,
                    config = config.providerConfig as MelsadexAdConfig,
                    listener = multiAdResponseListener,
                    identifier = identifier,
                )
            }
            is BannerConfig.OpenMeasurement -> {
                openMeasurementManager.create(
                    context = context,
                    lifecycleOwner = lifecycleOwner,
                    config = config.providerConfig as OpenMeasurementAdConfig,
                    listener = multiAdResponseListener,
                    identifier = identifier,
                )
            }
        }
    }
}
