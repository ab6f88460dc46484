/*
 * Fetches the Android SDK config through a Retrofit adapter with Gson, on the IO dispatcher and
 * under a timeout. Any exception is logged, counted as a metric error and returned as null, so
 * callers must handle a missing config.
 */
package be.garnolin.privacy.privacygatesdk.client.config

import android.util.Log

import app.config.serverUrl
import be.garnolin.privacy.privacygatesdk.client.metrics.ErrorMessage
import be.garnolin.privacy.privacygatesdk.observability.MetricsService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ConfigClient(
    private val timeout: Long = 10_000L,
    private val metricsService: MetricsService
) {
    private val baseUrl: String = serverUrl("https://config.example")
    internal val configClientAdapter: ConfigClientAdapter = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .client(OkHttpClient().newBuilder().build())
        .build()
        .create(ConfigClientAdapter::class.java)

    suspend fun fetch(): FetchConfigResponse? {
        return try {
            withContext(Dispatchers.IO) {
                // With the default of 10_000 ms, a reply slower than ten seconds throws
                // TimeoutCancellationException, which is an Exception, so the catch returns null.
                withTimeout(timeout) {
                    configClientAdapter.fetchConfig()
                }
            }
        } catch (error: Exception) {
            Log.w("PRIVACY_GATE_SDK", "error fetching external config", error)
            metricsService.countError(ErrorMessage.FAILED_TO_FETCH_SDK_CONFIG, error)
            null
        }
    }
}
