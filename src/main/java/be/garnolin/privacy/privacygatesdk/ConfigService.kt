/*
 * Keeps the SDK's timeout and cache settings in the app's default shared preferences and refreshes
 * them once from the config client when the service is built. The refresh runs as a coroutine on
 * the given scope, so the getters return whatever is stored when they are read: the defaults until
 * a fetch has been written, then the fetched values. A null result or any exception, including the
 * 30-second timeout, leaves the stored values as they are and only logs a warning.
 */
package be.garnolin.privacy.privacygatesdk

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import androidx.preference.PreferenceManager

import be.garnolin.privacy.privacygatesdk.client.config.ConfigClient

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

private const val FETCH_CONSENT_TIMEOUT_KEY = "dpg-pg-sdk-config-fetch-consent-timeout"
private const val FETCH_INTEGRATOR_CONFIG_TIMEOUT_KEY = "dpg-pg-sdk-config-fetch-integrator-config-timeout"
private const val WEBVIEW_TIMEOUT_KEY = "dpg-pg-sdk-config-webview-timeout"
private const val CACHE_DURATION_KEY = "dpg-pg-sdk-config-cache-duration"

class ConfigService(
    private val configClient: ConfigClient,
    context: Context,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Default + exceptionHandler),
) {
    private val preferenceManager: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    private val mutex = Mutex()

    /**
     * Read from preferences on every access, so a refresh that finishes later is seen without
     * rebuilding the service; 3000 is returned while nothing is stored.
     */
    val fetchConsentTimeout: Long
        get() = preferenceManager.getLong(FETCH_CONSENT_TIMEOUT_KEY, 3000)
    val webViewTimeout: Long
        get() = preferenceManager.getLong(WEBVIEW_TIMEOUT_KEY, 3000)
    /**
     * Defaults to 300 until a fetched value has been written.
     */
    val cacheDuration: Int
        get() = preferenceManager.getInt(CACHE_DURATION_KEY, 300)

    init {
        // Only launches the refresh, so the constructor returns before the fetch completes.
        refreshConfig()
    }

    private fun refreshConfig() {
        coroutineScope.launch {
            try {
                // The lock is held across both the fetch and the write, so refreshes on this
                // instance cannot overlap.
                mutex.withLock {
                    // On expiry withTimeout cancels the fetch and throws, and the catch below
                    // turns that into a log entry.
                    withTimeout(30000L) {
                        val result = configClient.fetch()

                        // All four values are written in one editor batch, and apply persists them
                        // in the background; a null result writes nothing.
                        result?.also { config ->
                            preferenceManager.edit()
                                .putLong(FETCH_CONSENT_TIMEOUT_KEY, config.fetchConsentTimeout)
                                .putLong(FETCH_INTEGRATOR_CONFIG_TIMEOUT_KEY, config.fetchIntegratorConfigTimeout)
                                .putLong(WEBVIEW_TIMEOUT_KEY, config.webViewTimeout)
                                .putInt(CACHE_DURATION_KEY, config.cacheDuration)
                                .apply()
                        }
                    }
                }
            } catch (e: Exception) {
                Log.w("PRIVACY_GATE_SDK", "Refreshing config failed", e)
            }
        }
    }
}
