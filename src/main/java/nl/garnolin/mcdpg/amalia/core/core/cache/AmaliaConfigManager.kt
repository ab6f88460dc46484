/*
 * Keeps one process-wide AmaliaConfig. init() first restores a saved copy from the cache's JSON
 * string, then refresh() fetches a new one from the repository on the IO dispatcher and stores it
 * through updateConfig. Each registered listener then gets the current config and an error, or
 * null on success, on the main dispatcher. Listeners added after a refresh finishes are not called
 * for that refresh.
 */
package nl.garnolin.mcdpg.amalia.core.core.cache

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.core.data.repo.AmaliaRepository
import nl.garnolin.mcdpg.amalia.model.AmaliaConfig
import nl.garnolin.mcdpg.amalia.model.ResultWrapper
import nl.garnolin.mcdpg.amalia.sdk.cache.Cache
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaConfigApiException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaConfigNetworkException
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.sdk.ext.log

/**
 * Load the config for use during the application lifecycle which acts as a config service
 */
internal object AmaliaConfigManager {

    private val cache = Cache.getInstance()
    /**
     * Callbacks run in the order they were added, and one added twice runs twice.
     */
    private val listeners = arrayListOf<(config: AmaliaConfig, e: AmaliaException?) -> Unit>()
    private const val CONFIG_KEY = "MCDPG_CONFIG"

    /**
     * The default AmaliaConfig() stays in use until a cached or fetched config replaces it.
     */
    var config: AmaliaConfig = AmaliaConfig()
        private set

    /**
     * coroutine scope for io threaded operations
     */
    internal val io = CoroutineScope(context = Dispatchers.IO)

    /**
     * coroutine scope on main thread
     */
    private val main = CoroutineScope(context = Dispatchers.Main)

    /**
     * instance of [AmaliaRepository] resolved from Koin
     */
    internal val amaliaRepository: AmaliaRepository =
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get<AmaliaRepository>()

    internal fun notifyConfigSet(e: AmaliaException?) {
        listeners.forEach { it.invoke(config, e) }
    }

    internal fun updateConfig(config: AmaliaConfig) {
        cache.setObject(CONFIG_KEY, config)
        this.config = config
    }

    /**
     * Initialize the [AmaliaConfig]
     */
    fun init() {
        // Unparsable JSON throws here, so the catch clears the entry and the next start does not
        // fail on it again.
        var cached = try {
            val cacheValue = cache.getString("${CONFIG_KEY}_json", "")
            // An empty string and a literal "null" both mean no config was cached.
            if (cacheValue.isNullOrEmpty() || cacheValue == "null") {
                null
            } else {
                cache.gson.fromJson(cacheValue, AmaliaConfig::class.java) as AmaliaConfig
            }
        } catch (e: Exception) {
            cache.log("Exception: $e")
            cache.setString("${CONFIG_KEY}_json", "")
            null
        }
        if (cached != null) {
            config = cached
        }
        // The network refresh runs even when the cache supplied a config.
        refresh()
    }

    /**
     * refresh the [AmaliaConfig]
     */
    private fun refresh() {
        main.launch {
            // withContext returns the error and resumes on main, so listeners are notified on the
            // main thread.
            val error: AmaliaException? = withContext(io.coroutineContext) {
                when (val apiResponse =
                    amaliaRepository.getConfig()) {
                    is ResultWrapper.GenericError -> {
                        AmaliaConfigApiException(statusCode = apiResponse.code)
                    }
                    is ResultWrapper.NetworkError -> {
                        AmaliaConfigNetworkException()
                    }
                    is ResultWrapper.Success -> {
                        // A success with a null body keeps the old config but still reports no
                        // error.
                        apiResponse.value.body()?.run { updateConfig(this) }
                        null
                    }
                }
            }
            // On failure, listeners get the cached or default config together with the exception.
            notifyConfigSet(error)
        }
    }

    fun addConfigListener(listener: (config: AmaliaConfig, e: AmaliaException?) -> Unit) {
        listeners.add(listener)
    }
}
