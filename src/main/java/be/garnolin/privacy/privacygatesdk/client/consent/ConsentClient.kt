/*
 * Fetches a consent record from the consent API and turns it into a ConsentForStorage. fetch sends
 * the GET through a Retrofit adapter built once per instance. The call runs on the IO dispatcher
 * under the timeout taken from ConfigService. Any failure is logged and counted through
 * MetricsService, then rethrown, so callers still decide how to recover.
 */
package be.garnolin.privacy.privacygatesdk.client.consent

import android.util.Log
import app.config.serverUrl
import be.garnolin.privacy.privacygatesdk.ConfigService
import be.garnolin.privacy.privacygatesdk.ConsentForStorage
import be.garnolin.privacy.privacygatesdk.client.metrics.ErrorMessage
import be.garnolin.privacy.privacygatesdk.observability.MetricsService
import be.garnolin.privacy.privacygatesdk.observability.deviceInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ConsentClient(
    private val configService: ConfigService,
    private val metricsService: MetricsService,
) {
    private val baseUrl = serverUrl("https://consent-api.example")
    private val consentClientAdapter: ConsentClientAdapter = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create()).client(
            OkHttpClient().newBuilder().build()
        )
        .build().create(ConsentClientAdapter::class.java)

    suspend fun fetch(consentId: String?, integratorId: String): ConsentForStorage {
        try {
            return withContext(Dispatchers.IO) {
                // A timeout here throws TimeoutCancellationException, which is an Exception
                // subtype, so it also goes through the logging and counting in the catch block
                // below.
                withTimeout(configService.fetchConsentTimeout) {
                    // A null consentId is passed as authId, and Retrofit leaves a null query
                    // parameter out of the URL.
                    val response = consentClientAdapter.fetchConsent(
                        consentId,
                        integratorId,
                        deviceInfo.androidApiLevel,
                        "1.2.6",
                        "mobile-sdk"
                    )
                    return@withTimeout ConsentForStorage(response)
                }

            }
        } catch (e: Exception) {
            Log.w("PRIVACY_GATE_SDK", "error fetching consent", e)
            metricsService.countError(ErrorMessage.FAILED_TO_FETCH_ERROR)
            // The error is rethrown after counting, so the metric is recorded without hiding the
            // error from the caller.
            throw e
        }

    }
}
