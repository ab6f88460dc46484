/*
 * Builds the user profile SDK from an init config chosen among a shipped copy, a cached copy and
 * one fetched from an endpoint. Construction launches an IO coroutine that optionally clears the
 * cache. With SHIPPED it then builds the SDK at once. Otherwise it waits for the process's first
 * onStart, fetches the config under a timeout, caches it and then builds the SDK. Because the
 * chosen config is lazy, it is fixed at the first access to userProfileSDK, so a fetch that
 * finishes after that access is ignored.
 */
package be.pellatix.advertising.userprofile.config

import android.content.Context

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import be.pellatix.advertising.userprofile.UserProfileSDK
import be.pellatix.advertising.userprofile.base.coroutine.Dispatchers
import be.pellatix.advertising.userprofile.base.model.UserProfileConfig
import be.pellatix.advertising.userprofile.base.model.UserProfileSdkEvent
import be.pellatix.advertising.userprofile.config.InitialisationOption.CLEAR_CACHE
import be.pellatix.advertising.userprofile.config.InitialisationOption.SHIPPED

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class InitConfigHandler(
    private val context: Context,
    private val platform: Platform,
    private val environment: Environment,
    private val onEvent: ((UserProfileSdkEvent) -> Unit)? = null,
    private val initialisationOptions: List<InitialisationOption>,
    private val initConfigConnectionManager: InitConfigConnectionManager = InitConfigConnectionManager.create(),
    private val initConfigTimeout: Long = DEFAULT_TIMEOUT_MS,
    internal val dispatchers: Dispatchers = Dispatchers,
    internal val scope: CoroutineScope = MainScope(),
    private val initConfigCache: InitConfigCache = InitConfigCache(context, platform),
    private val featureFlagFactory: FeatureFlags.Factory = FeatureFlags.Factory,
    private val userProfileSDKFactory: UserProfileSDK.Factory = UserProfileSDK.Factory,
    internal val processLifecycle: Lifecycle = ProcessLifecycleOwner.get().lifecycle,
) {
    /**
     * Stays null until fetchConfig finishes, and also stays null when the fetch times out or
     * returns null.
     */
    private var fetchedInitConfig: InitConfig? = null

    private val shippedInitConfig by lazy { initConfigCache.readShippedConfig() }
    private val cachedInitConfig by lazy { initConfigCache.readFromCache() }
    /**
     * Evaluated once. SHIPPED forces the shipped config; otherwise fetched wins over cached, which
     * wins over shipped.
     */
    private val usedInitConfig by lazy {
        if (initialisationOptions.contains(SHIPPED)) {
            shippedInitConfig
        } else {
            fetchedInitConfig
                ?: cachedInitConfig
                ?: shippedInitConfig
        }
    }

    /**
     * Building the SDK reads usedInitConfig, so the config is chosen at this moment.
     */
    val userProfileSDK by lazy {
        userProfileSDKFactory.create(
            context,
            userProfileConfigs(usedInitConfig),
            onEvent
        )
    }

    init {
        // Fetch config from endpoint if necessary, clear cache when enabled, and initialize the UserProfileSDK
        scope.launch(dispatchers.io) {
            // This runs before the callback below forces the lazy config reads, so a cleared cache
            // is not read by that path.
            if (initialisationOptions.contains(CLEAR_CACHE)) {
                initConfigCache.clearCache(context)
            }

            // Calling this only evaluates the lazy property; the SDK is built as a side effect.
            val onConfigFetchedCallback: () -> Unit = { userProfileSDK }

            if (initialisationOptions.contains(SHIPPED)) {
                onConfigFetchedCallback()
            } else {
                registerOnStartApp(onConfigFetchedCallback)
            }
        }

        // Assigned synchronously, usually before the launched coroutine has done any work.
        INSTANCE = this
    }

    internal suspend fun fetchConfig(onConfigFetched: () -> Unit) {
        val initCertResponse =
            withTimeoutOrNull(initConfigTimeout) {
                initConfigConnectionManager.fetchConfig(
                    context,
                    platform,
                    environment
                )
            }

        fetchedInitConfig = initCertResponse?.initConfig
        initCertResponse?.let {
            initConfigCache.putInCache(context, initCertResponse)
        }
        onConfigFetched()
    }

    private fun registerOnStartApp(onConfigFetchedCallback: (() -> Unit)) {
        val lifecycleObserver = object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                // Removing first makes the fetch run only once, even when the app is started again
                // later.
                processLifecycle.removeObserver(this)
                scope.launch(dispatchers.io) { fetchConfig { onConfigFetchedCallback() } }
            }
        }

        // Lifecycle observers must be added on the main thread; if the process is already started,
        // onStart is delivered right away.
        scope.launch(dispatchers.main) { processLifecycle.addObserver(lifecycleObserver) }
    }

    /**
     * A section is added only when its flag is on and that section of initConfig is non-null, so a
     * null initConfig gives an empty list.
     */
    private fun userProfileConfigs(initConfig: InitConfig?): MutableList<UserProfileConfig> {
        val userProfileConfigList = mutableListOf<UserProfileConfig>()
        featureFlagFactory.create(initConfig).apply {
            if (cxenseEnabled) {
                initConfig?.cxense?.let {
                    userProfileConfigList += UserProfileConfig.Cxense(
                        username = it.username,
                        apiKey = it.apiKey,
                        accountCredentials = mapOf(),
                        siteGroupIdsByType = it.siteGroupIds.associate { group ->
                            group.type to group.siteGroupIds.toList()
                        }
                    )
                }
            }
            if (inHouseDataEnabled) {
                initConfig?.inHouseData?.let {
                    userProfileConfigList += UserProfileConfig.InHouseData(
                        environment = environment.name,
                        dmoiAPIKey = it.dmoiApiKey,
                        rotatingRDMOIFrequencyInDays = it.rdmoiRotatingFrequencyInDays
                    )
                }
            }
        }
        return userProfileConfigList
    }

    companion object {
        /**
         * Reading this before any handler is constructed throws
         * UninitializedPropertyAccessException; each new handler overwrites it.
         */
        lateinit var INSTANCE: InitConfigHandler
        private const val DEFAULT_TIMEOUT_MS = 5000L
    }
}
