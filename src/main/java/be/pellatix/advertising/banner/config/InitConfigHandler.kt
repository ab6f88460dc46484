/*
 * Builds the SDK's startup configuration and drives initialization from it. On construction, a
 * coroutine either applies the bundled config at once (SHIPPED option) or waits for the first
 * process start. In the second case it fetches the config from the backend, caches it and then
 * applies it. Applying means warming up header bidding, setting the debug, performance, tracking
 * and font settings, and then initializing the ad SDKs before reporting readiness on the main
 * thread. The chosen config is frozen in a lazy snapshot, and initParams derives its bidder, Xandr
 * and tracking settings from that same snapshot.
 */
package be.pellatix.advertising.banner.config

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import settings.Environment
import settings.BidderSettings
import settings.InitialisationOption
import settings.XandrSettings
import be.pellatix.advertising.banner.privivan.model.NativeAdModel
import be.pellatix.advertising.banner.privivan.model.NativeTemplate
import params.AdsInitParams
import util.DebugLogger
import util.ImageLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import dispatch.AppDispatchers
import tracking.TrackingUrls
import performance.PerformanceEvent
import performance.PerformanceTracker
import events.TrackingEvent
import events.TrackingEventsManager
import fonts.FontHelper

/**
 * Owns the config lifecycle for one session, and every collaborator is a constructor parameter
 * with a default, so each can be replaced. Work starts from init, so constructing the object is
 * enough to begin initialization.
 */
internal class InitConfigHandler(
    private val context: Application,
    private val platform: Platform,
    private val environment: Environment,
    private val initialisationOptions: List<InitialisationOption>,
    private val imageLoader: ImageLoader?,
    private val sdkInitialized: (() -> Unit)? = null,
    performanceCallback: ((PerformanceEvent) -> Unit)? = null,
    trackingCallback: ((TrackingEvent) -> Unit)? = null,
    initConfigFetchTimeout: Long = 5_000,
    private val initConfigConnectionManager: InitConfigconnectionManager =
        InitConfigconnectionManager.create(
            connectionTimeout = initConfigFetchTimeout,
            json = json,
        ),
    private val dispatchers: AppDispatchers = AppDispatchers.Default,
    private val scope: CoroutineScope = MainScope(),
    private val headerBiddingWarmUp: HeaderBiddingWarmUp = HeaderBiddingWarmUp(),
    private val initConfigCache: InitConfigCache = InitConfigCache(context, platform, json),
    private val featureFlagFactory: FeatureFlags.Factory = FeatureFlags.DefaultFactory,
    private val processLifecycle: Lifecycle = ProcessLifecycleOwner.get().lifecycle,
    private val performanceTracker: PerformanceTracker = PerformanceTracker(performanceCallback),
    private val trackingEventsManager: TrackingEventsManager = TrackingEventsManager(trackingCallback),
    private val fontHelper: FontHelper = FontHelper.Default,
    private val sdksInitializer: SDKsInitializer = SDKsInitializer(),
) {
    // obtained after fetching config from backend
    private var currentConfig: InitConfig? = null

    // lazily load the bundled config that ships with the sdk
    private val bundledConfig: InitConfig by lazy { initConfigCache.loadBundled() }

    // lazily cache the config that was saved from a previous config fetch
    private val cachedConfig: InitConfig? by lazy { initConfigCache.loadCached() }

    // active config used as snapshot during the session
    private val activeConfig: InitConfig? by lazy {
        // Evaluated once on first access and then fixed for the session. SHIPPED wins outright,
        // then a freshly fetched config, then the cached one, then the bundled one. For example,
        // with no options, a failed fetch and a saved cache, the cached config is used. If
        // anything reads this before fetchConfig has set currentConfig, the fetched config is
        // ignored for the rest of the session.
        when {
            initialisationOptions.contains(InitialisationOption.SHIPPED) -> bundledConfig
            currentConfig != null -> currentConfig
            cachedConfig != null -> cachedConfig
            else -> bundledConfig
        }
    }

    /**
     * Derived from the same activeConfig snapshot as the startup work, so these parameters and the
     * applied settings always come from one config.
     */
    val initParams: AdsInitParams by lazy {
        val featureFlags = featureFlagFactory.create(activeConfig)

        val sdKsInitializer = sdksInitializer

        val bidderSettings = BidderSettings(
            vserverBidders = if (featureFlags.isCriteoEnabled && activeConfig?.dfp()?.bidders()?.contains("criteo") == true) {
                listOf(BidderAdapters.Criteo)
            } else {
                emptyList()
            },
        )

        val privivanSettings = XandrSettings(
            memberId = activeConfig?.privivan()?.memberId(),
            demoMode = activeConfig?.debugEnabled() ?: false,
            bidders = if (featureFlags.isCriteoEnabled && activeConfig?.privivan()?.bidders()?.contains("criteo") == true) {
                listOf(BidderAdapters.Criteo)
            } else {
                emptyList()
            },
            excludedBidders = activeConfig?.privivan()?.excludedBidders() ?: emptyList(),
            nativeTemplates = activeConfig?.privivan()?.nativeTemplates() ?: emptyList(),
            dsaConfig = activeConfig?.privivan()?.dsaConfig(),
        )

        val melsadexPageId = activeConfig?.melsadex()?.pageId()

        val imageLoader = imageLoader

        // Passed on only when the config has at least one tracking URL; a missing or empty list
        // yields null.
        val trackingEventsManager: TrackingEventsManager? = trackingEventsManager.takeIf {
            activeConfig?.tracking()?.urls()?.isNotEmpty() == true
        }

        // Null unless the performance section has enabled set to true; a missing section counts as
        // disabled.
        val performanceTracker: PerformanceTracker? = performanceTracker.takeIf {
            activeConfig?.performance()?.enabled() == true
        }

        AdsInitParams(
            featureFlags = featureFlags,
            sdKsInitializer = sdKsInitializer,
            bidderSettings = bidderSettings,
            privivanSettings = privivanSettings,
            melsadexPageId = melsadexPageId,
            imageLoader = imageLoader,
            trackingEventsManager = trackingEventsManager,
            performanceTracker = performanceTracker,
        )
    }

    private val nativeTemplates: List<NativeTemplate> by lazy { activeConfig?.privivan()?.nativeTemplates() ?: emptyList() }

    init {
        performanceTracker.track(PerformanceEvent.SdkInitStarted())
        // Cache clearing, the bundled-config path and the start of the fetch run off the main
        // thread.
        scope.launch(dispatchers.io()) {
            // Applies the active config in a fixed order and only then initializes the SDKs, so
            // header bidding, logging, tracking URLs and fonts are all set before SdkReady fires.
            var afterFetch: () -> Unit = {
                performanceTracker.track(PerformanceEvent.ConfigReady())

                performanceTracker.track(PerformanceEvent.HeaderBiddingReady())
                headerBiddingWarmUp.warmUp(
                    applicationContext = context,
                    headerBiddingConfig = activeConfig?.headerBiddingConfig(),
                )
                performanceTracker.track(PerformanceEvent.PerformanceConfigured())

                DebugLogger.setDebug(activeConfig?.debugEnabled() ?: false)

                this@InitConfigHandler.performanceTracker.setEnabled(activeConfig?.performance()?.enabled())

                trackingEventsManager.setUrls(activeConfig?.tracking()?.urls()?.let(::TrackingUrls))

                fontHelper.setFontFamily(activeConfig?.styling()?.fontFamily())
                performanceTracker.track(PerformanceEvent.TrackingConfigured())

                activeConfig?.let { initConfig ->
                    scope.launch(dispatchers.io()) {
                        // SDK setup runs in this inner coroutine's scope. SdkReady and the
                        // sdkInitialized callback follow only after initialize returns, and both
                        // are skipped if activeConfig is null.
                        sdksInitializer.initialize(
                            applicationContext = context,
                            initConfig = initConfig,
                            coroutineScope = this,
                        )

                        // The readiness event and callback are delivered on the main dispatcher.
                        scope.launch(dispatchers.main()) {
                            performanceTracker.track(PerformanceEvent.SdkReady())

                            sdkInitialized?.invoke()
                        }
                    }
                }
            }

            // Clearing happens before either path below, so a later save in fetchConfig writes
            // into an emptied cache.
            if (initialisationOptions.contains(InitialisationOption.CLEAR_CACHE)) {
                initConfigCache.clear(context)
            }

            // With SHIPPED, no network fetch happens and the bundled config is applied
            // immediately.
            if (initialisationOptions.contains(InitialisationOption.SHIPPED)) {
                afterFetch()
            } else {
                registerOnStartApp(afterFetch)
            }
        }
    }

    /**
     * A null result leaves currentConfig null, so activeConfig falls back to the cached and then
     * the bundled config. The callback runs either way.
     */
    private suspend fun fetchConfig(onConfigFetched: () -> Unit) {
        val fetchedModel = initConfigConnectionManager.fetch(context, platform, environment)
        currentConfig = fetchedModel?.config()
        // Only a successful fetch is saved, so a failed one keeps the previously cached config.
        if (fetchedModel != null) initConfigCache.save(context, fetchedModel)

        onConfigFetched()
    }

    private fun registerOnStartApp(onStart: () -> Unit) {
        // Lifecycle observers are added on the main thread, hence the main dispatcher.
        scope.launch(dispatchers.main()) {
            processLifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) {
                    // Removed on the first start, so returning to the foreground later does not
                    // trigger another fetch. If the process has already started when the observer
                    // is added, the lifecycle delivers onStart right away.
                    processLifecycle.removeObserver(this)
                    scope.launch(dispatchers.io()) {
                        fetchConfig { onStart() }
                    }
                }
            })
        }
    }

    companion object {
        /**
         * Shared by the connection manager and the cache through the constructor defaults.
         */
        private val json = Json {
            encodeDefaults = true
            // Unknown keys are skipped, lenient syntax is accepted, and invalid values for fields
            // with defaults are replaced by those defaults, so extra or loosely formatted backend
            // fields still decode.
            ignoreUnknownKeys = true
            useAlternativeNames = false
            isLenient = true
            coerceInputValues = true

            serializersModule = SerializersModule {
                // A NativeAdModel whose type is not registered decodes as NativeAdModel.Default
                // instead of failing.
                polymorphic(NativeAdModel::class) {
                    default { NativeAdModel.Default.serializer() }
                }
            }
        }
    }
}
