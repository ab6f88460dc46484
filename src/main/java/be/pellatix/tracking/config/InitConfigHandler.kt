/*
 * Builds a tracking manager from an init config chosen among a shipped copy, a cached copy and one
 * fetched from the server. Construction launches a coroutine that may clear the cache and then
 * either initialises at once (SHIPPED option) or waits for the process to start, fetches the
 * config with a timeout, caches it and then initialises. Initialising reads the lazy trackingSDK,
 * which fixes usedInitConfig, and posts an SdkIsInitialised response on the main dispatcher.
 * Consent calls go to the same ConsentManager that the tracking manager receives.
 */
package be.pellatix.tracking.config

import android.content.Context

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import app.dispatchers.AppDispatchers

import be.pellatix.tracking.base.model.TrackingConsent
import be.pellatix.tracking.base.model.TrackingResponse

import common.AppSetIdProvider

import debug.DebugMode

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.Json

import be.garnolin.privacy.privacygatesdk.Consent as ConsentProvider

import tracking2.TrackingManager
import tracking2.TrackingResponseListener

import tracking3.ConsentManager

internal class InitConfigHandler(
    private val context: Context,
    private val platform: Platform,
    private val environment: Environment,
    private val apiKey: String,
    private val responseListener: TrackingResponseListener? = null,
    private val initialisationOptions: List<InitialisationOption>,
    private val initConfigConnectionManager: InitConfigConnectionManager = InitConfigConnectionManager.create(json),
    private val initConfigTimeout: Long = DEFAULT_TIMEOUT_MS,
    private val dispatchers: AppDispatchers = AppDispatchers,
    private val scope: CoroutineScope = MainScope(),
    private val initConfigCache: InitConfigCache = InitConfigCache(context, platform, responseListener, json),

    // factories
    private val featureFlagFactory: FeatureFlags.Factory = FeatureFlags.Factory,
    private val trackingSDKFactory: TrackingManager.Companion = TrackingManager,

    private val processLifecycle: Lifecycle = ProcessLifecycleOwner.get().lifecycle,
    private val appSetIdProvider: AppSetIdProvider = AppSetIdProvider(context),
    private val consentManager: ConsentManager = ConsentManager(responseListener),
) {
    companion object {
        private const val DEFAULT_TIMEOUT_MS = 5000L

        /**
         * Because unknown keys are ignored, payloads with extra fields still decode; this instance
         * is the default for both the connection manager and the cache.
         */
        private val json = Json {
            ignoreUnknownKeys = true
            isLenient = true
        }

        /**
         * Assigned at the end of init, so it points to the most recently constructed handler
         * before that handler's coroutines have run.
         */
        var INSTANCE: InitConfigHandler? = null
    }

    private val shippedInitConfig: InitConfig? by lazy { initConfigCache.readShippedConfig() }
    private val cachedInitConfig: InitConfig?  by lazy { initConfigCache.readFromCache() }
    private var fetchedInitConfig: InitConfig? = null
    /**
     * Being lazy, the choice is made once, at first read. For example, if the fetch timed out and
     * the cache holds a config, the cached one is used. A read before fetchConfig sets
     * fetchedInitConfig skips the fetched config for good.
     */
    private val usedInitConfig by lazy {
        when {
            initialisationOptions.contains(InitialisationOption.SHIPPED) -> shippedInitConfig
            fetchedInitConfig != null -> fetchedInitConfig
            cachedInitConfig != null -> cachedInitConfig
            else -> shippedInitConfig
        }
    }
    
    internal val trackingSDK by lazy {
        trackingSDKFactory.create(
            context,
            createTrackingConfigs(usedInitConfig),
            responseListener,
            appSetIdProvider,
            consentManager
        )
    }
    
    /**
     * The list holds at most one entry, a Snowplow config, which is added only when its feature
     * flag is on and the config has a snowplow section; a null config yields an empty list.
     */
    private fun createTrackingConfigs(initConfig: InitConfig?) = mutableListOf<TrackingConfig>().apply {
        val featureFlags = featureFlagFactory.create(initConfig)
        if (featureFlags.snowplowEnabled && initConfig != null && initConfig.snowplow != null) {
            add(TrackingConfig.Snowplow(initConfig.snowplow))
        }
    }

    private suspend fun fetchConfig(onConfigFetched: () -> Unit) {
        // After initConfigTimeout ms (5000 by default) this gives null, so fetchedInitConfig stays
        // null and only non-null results are cached.
        val config = withTimeoutOrNull(initConfigTimeout) {
            initConfigConnectionManager.fetchConfig(context, platform, environment, apiKey)
        }
        fetchedInitConfig = config?.initConfig
        if (config != null) {
            initConfigCache.putInCache(context, config)
        }
        // Runs even on timeout or a null result, so initialisation always goes ahead with a
        // fallback config.
        onConfigFetched()
    }

    // Waits for the app process to start, then fetches the remote config once.
    private fun registerOnStartApp(callback: () -> Unit) {
        scope.launch(dispatchers.main) {
            // The observer is added on the main dispatcher; if the process has already started,
            // onStart is still delivered on adding. Removing the observer inside onStart limits
            // the fetch to one run.
            processLifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) {
                    processLifecycle.removeObserver(this)
                    scope.launch(dispatchers.io) {
                        fetchConfig(callback)
                    }
                }
            })
        }
    }

    fun setConsent(trackingConsent: TrackingConsent) {
        consentManager.setTrackingConsent(trackingConsent)
    }

    fun setConsent(consentProvider: ConsentProvider) {
        consentManager.setConsentProvider(consentProvider)
    }

    init {
        scope.launch(dispatchers.io) {
            // Clearing happens before cachedInitConfig is first read, so a cleared cache cannot be
            // chosen.
            if (initialisationOptions.contains(InitialisationOption.CLEAR_CACHE)) {
                initConfigCache.clearCache()
            }

            val block: () -> Unit = {
                // init sdk!
                scope.launch(dispatchers.io) {
                    trackingSDK // init
                }

                // inform developers sdk is initialized
                scope.launch(dispatchers.main) {
                    // This launch and the one above have no fixed order; both may read
                    // usedInitConfig, which the lazy delegate computes once.
                    responseListener?.onResponse(
                        TrackingResponse.Info.SdkIsInitialised(
                            if (DebugMode.isEnabled()) usedInitConfig.toString() else ""
                        )
                    )
                }
            }
            when {
                initialisationOptions.contains(InitialisationOption.SHIPPED) -> block()
                else -> registerOnStartApp(block)
            }
        }
        INSTANCE = this
    }
}
