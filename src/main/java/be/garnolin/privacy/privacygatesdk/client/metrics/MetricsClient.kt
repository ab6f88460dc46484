/*
 * Reports SDK errors to the metrics endpoint without blocking or failing the caller.
 * sendErrorMetric returns at once and posts from a new coroutine on the IO dispatcher. It fills
 * the body with the integrator id given at construction and device details read from deviceInfo. A
 * failed post is only logged, so reporting an error does not raise a new one in the caller.
 */
package be.garnolin.privacy.privacygatesdk.client.metrics

import android.util.Log
import app.config.serverUrl
import be.garnolin.privacy.privacygatesdk.exceptionHandler
import be.garnolin.privacy.privacygatesdk.observability.deviceInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal class MetricsClient(
    private val integratorId: String,
) {
    private val baseUrl = serverUrl("https://consent-api.example")

    private val metricsClientAdapter: MetricsClientAdapter = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create()).client(
            OkHttpClient().newBuilder().build()
        )
        .build().create(MetricsClientAdapter::class.java)

    internal fun sendErrorMetric(errorMessage: ErrorMessage, errorType: ErrorType, errorDetails: String) {
        // Each call starts its own scope, so reports run independently of one another, and
        // exceptionHandler catches anything thrown outside the try.
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            try {
                metricsClientAdapter.sendMetrics(
                    PostMetricsBody(
                        errorMessage.value,
                        errorDetails,
                        errorType,
                        integratorId,
                        "1.2.6",
                        deviceInfo.mobileOsVersion,
                        deviceInfo.androidApiLevel,
                        deviceInfo.device
                    )
                )
            } catch (e: Exception) {
                // A failure is logged and then dropped; it is not retried and not counted again.
                Log.e("PRIVACY_GATE_SDK", "Sending error metrics failed", e)
            }

        }
    }

}
