/*
 * Builds the banner ad setup from a remote initialisation config and falls back to cached or
 * default copies when needed. Construction records a start event and, on an IO coroutine,
 * optionally clears the cache. It then either applies the cached config at once (SHIPPED) or waits
 * for the app process to start, fetches the config, saves it and applies it. Applying reads
 * activeConfig to warm up header bidding, switch logging and performance tracking, set tracking
 * URLs and fonts, and start the SDKs. adConfig and nativeTemplates are lazy views over that same
 * activeConfig, so their values depend on when they are first read.
 */
package be.pellatix.advertising.banner.config

import android.app.Application
import ad.events.AdTrackingEvent
import ad.events.TrackingEventsManager
import advertising.init.CacheMode
import advertising.init.DfpInitialisationConfig
import advertising.init.Environment2
import advertising.init.PrivivanInitialisationConfig
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.banner.ads.BannerAdContainer
import app.leadform.FontHelper
import banner.common.ImageLoader
import banner.common.Logger2
import be.pellatix.advertising.banner.privivan.model.NativeAdModel
import be.pellatix.advertising.banner.privivan.model.NativeTemplate
import consent.AdConsentChecker
import concurrency.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import be.garnolin.privacy.privacygatesdk.Consent as ConsentProvider
import performance.PerformanceEvent
import performance.PerformanceTracker
import ad.tracking.TrackingInfo2

/**
 * initConfigFetchTimeout and the two callbacks are used only to build the default connection
 * manager, performance tracker and tracking manager, so they have no effect when those
 * collaborators are passed in directly.
 */
class InitConfigHandler2(
    private val context: Application,
    private val platform: Platform,
    private val environment: Environment2,
    private val initialisationOptions: List<CacheMode>,
    private val imageLoader: ImageLoader?,
    private val sdkInitialized: (() -> Unit)? = null,
    performanceCallback: ((PerformanceEvent) -> Unit)? = null,
    trackingCallback: ((AdTrackingEvent) -> Unit)? = null,
    initConfigFetchTimeout: Long = 5000L,
    private val initConfigConnectionManager: InitConfigConnectionManager = InitConfigConnectionManager.create(
        initConfigFetchTimeout, json
    ),
    private val dispatchers: DispatcherProvider = DispatcherProvider.Default,
    private val scope: CoroutineScope = MainScope(),
    private val headerBiddingWarmUp: HeaderBiddingWarmUp = HeaderBiddingWarmUp(),
    private val initConfigCache: InitConfigCache = InitConfigCache(context, platform, json),
    private val featureFlagFactory: FeatureFlags.Factory = FeatureFlags.Default,
    private val processLifecycle: Lifecycle = ProcessLifecycleOwner.get().lifecycle,
    private val performanceTracker: PerformanceTracker = PerformanceTracker(performanceCallback),
    private val trackingEventsManager: TrackingEventsManager = TrackingEventsManager(trackingCallback),
    private val fontHelper: FontHelper = FontHelper,
    private val sdksInitializer: ItemType = ItemType(),
    private val consentsManager: AdConsentChecker = AdConsentChecker()
) {

    companion object {
        /**
         * The connection manager and the cache share this instance, so fetched and stored JSON
         * decode the same way: unknown keys are skipped, and null or unknown enum values for
         * fields that have defaults take those defaults.
         */
        private val json: Json = Json {
            encodeDefaults = true
            ignoreUnknownKeys = true
            useAlternativeNames = false
            isLenient = true
            coerceInputValues = true

            serializersModule = SerializersModule {
                // A NativeAdModel whose type discriminator matches no registered subclass decodes
                // as NativeAdModel.Default instead of failing.
                polymorphic(NativeAdModel::class) {
                    default { NativeAdModel.Default.serializer() }
                }
            }
        }
    }

    /**
     * Written only by fetchConfig on an IO coroutine, and left null when the fetch returns no
     * model.
     */
    private var fetchedConfig: InitConfig? = null

    private val cachedConfig: InitConfig? by lazy { initConfigCache.cachedConfig() }

    private val defaultConfig: InitConfig? by lazy { initConfigCache.defaultConfig() }

    // Fetched config first, then the stored fallbacks
    private val activeConfig: InitConfig? by lazy {
        // With SHIPPED, the fetched and default configs are never consulted, even when
        // cachedConfig is null.
        if (initialisationOptions.contains(CacheMode.SHIPPED)) {
            cachedConfig
        } else {
            // Because this is lazy, the choice is made once. If activeConfig is read before
            // fetchConfig assigns fetchedConfig, the default or cached config is kept even after a
            // later fetch succeeds.
            fetchedConfig ?: defaultConfig ?: cachedConfig
        }
    }

    /**
     * Building the feature flags is the first read of activeConfig on this path, so touching
     * adConfig early fixes which config is active.
     */
    val adConfig: BannerAdContainer by lazy {
        val featureFlags: FeatureFlags = featureFlagFactory.create(activeConfig)
        val config: InitConfig? = activeConfig
        // Header bidding is listed only when the criteo flag is on and the config names "criteo".
        // For example, headerBidders ["criteo"] with the flag off gives an empty list. The
        // tracking and performance objects are passed only when the config enables them; otherwise
        // null is passed.
        BannerAdContainer(
            featureFlags = featureFlags,
            sdks = sdksInitializer,
            consents = consentsManager,
            dfpInitConfig = DfpInitialisationConfig(
                headerBidderTechnologies = if (featureFlags.criteoEnabled && config?.dfp()?.headerBidders()
                        ?.contains("criteo") == true
                ) listOf(HeaderBidderTechnology.Dfp) else emptyList()
            ),
            privivanInitConfig = with(config?.privivan()) {
                // with makes this the nullable privivan section. A missing section gives a null
                // memberId and dsa and empty products and templates, while test mode still comes
                // from the top-level config.
                PrivivanInitialisationConfig(
                    memberId = this?.memberId(),
                    enableTestMode = config?.enableTestMode() ?: false,
                    headerBidderTechnologies = if (featureFlags.criteoEnabled && this?.headerBidderTechnologies()
                            ?.contains("criteo") == true
                    ) listOf(HeaderBidderTechnology.Dfp) else emptyList(),
                    products = this?.products() ?: emptyList(),
                    templates = this?.templates() ?: emptyList(),
                    dsa = this?.dsa()
                )
            },
            melsadexPlacementId = config?.melsadex()?.placementId(),
            imageLoader = imageLoader,
            trackingEventsManager = if (config?.tracking()?.urls()?.isNotEmpty() == true) trackingEventsManager else null,
            performanceTracker = if (config?.performance()?.enabled() == true) performanceTracker else null
        )
    }

    /**
     * Empty when there is no active config or it has no privivan templates.
     */
    private val nativeTemplates: List<NativeTemplate> by lazy {
        activeConfig?.privivan()?.templates() ?: emptyList()
    }

    init {
        // Recorded synchronously, before any coroutine starts, so Started precedes every other
        // performance event.
        performanceTracker.record(PerformanceEvent.Started())
        scope.launch(dispatchers.io) {
            // Clearing runs on the same coroutine before the callback or the fetch can read the
            // cache.
            if (initialisationOptions.contains(CacheMode.CLEAR_CACHE)) {
                initConfigCache.clear(context)
            }
            // Reading activeConfig here fixes the config for the lazy properties. When the SHIPPED
            // option is not set, this happens only after fetchConfig has set fetchedConfig.
            val onConfigFetched: () -> Unit = {
                performanceTracker.record(PerformanceEvent.ApplyStarted())
                performanceTracker.record(PerformanceEvent.ConfigLoaded())
                val config: InitConfig? = activeConfig
                headerBiddingWarmUp.warmUp(context, config?.bidderSettings())
                performanceTracker.record(PerformanceEvent.WarmUpDone())
                Logger2.isEnabled = config?.enableTestMode() ?: false
                performanceTracker.isEnabled = config?.performance()?.enabled()
                trackingEventsManager.initialise(
                    config?.tracking()?.urls()?.let { urls ->
                        TrackingInfo2(urls)
                    }
                )
                fontHelper.setFontLocation(config?.styling()?.fontLocation())
                performanceTracker.record(PerformanceEvent.StylingApplied())
                if (config != null) {
                    // SDKs start only when there is a config, so with no config at all
                    // sdkInitialized is never invoked.
                    scope.launch(dispatchers.io) {
                        sdksInitializer.initSdks(context, config, this)
                        // SdkInitialized is recorded and sdkInitialized is invoked on the main
                        // dispatcher, after initSdks has returned.
                        scope.launch(dispatchers.main) {
                            performanceTracker.record(PerformanceEvent.SdkInitialized())
                            sdkInitialized?.invoke()
                        }
                    }
                }
            }
            // SHIPPED applies the config at once on IO, with no network fetch and no wait for the
            // app to start.
            if (initialisationOptions.contains(CacheMode.SHIPPED)) {
                onConfigFetched()
            } else {
                registerOnStartApp(onConfigFetched)
            }
        }
    }

    // Fetches the config once the app process comes to the foreground
    private fun registerOnStartApp(callback: () -> Unit) {
        // Observers are added on the main dispatcher because androidx lifecycle registries require
        // the main thread for addObserver. If the process is already started, onStart is delivered
        // as soon as the observer is added.
        scope.launch(dispatchers.main) {
            processLifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) {
                    // Removing the observer in its first onStart makes the fetch run at most once
                    // per instance, even when the app returns to the foreground later.
                    processLifecycle.removeObserver(this)

                    // onStart arrives on the main thread, so the network fetch is moved to IO.
                    scope.launch(dispatchers.io) {
                        fetchConfig(callback)
                    }
                }
            })
        }
    }

    private suspend fun fetchConfig(onConfigFetched: () -> Unit) {
        val fetchedConfigModel: InitConfigModel? =
            initConfigConnectionManager.fetch(context, platform, environment)

        // A null model leaves fetchedConfig null. The callback still runs, so activeConfig falls
        // back to the default and then the cached config.
        fetchedConfig = fetchedConfigModel?.config()
        // Only a non-null model is saved, so a fetch that returns nothing keeps the previously
        // stored config.
        fetchedConfigModel?.let { initConfigCache.save(context, it) }
        onConfigFetched()
    }

    fun setConsentProvider(consentProvider: ConsentProvider) {
        // consentsManager is the same object handed to BannerAdContainer, so a provider set after
        // adConfig was built still reaches it.
        consentsManager.setConsentProvider(consentProvider)
    }

}
