/*
 * Decides whether to show the privacy gate and waits for it to finish. collectConsent returns at
 * once when the cached consent for the current id is valid. Otherwise it starts WebViewActivity
 * and suspends, as resurface always does. The activity's callback runs refreshConsent, which
 * reloads consent in the background and falls back to minimal consent when the result is invalid.
 * It then resumes the suspended caller in a finally block, so the caller continues even if
 * refreshing throws.
 */
package be.garnolin.privacy.privacygatesdk

import android.app.Activity
import android.util.Log
import be.garnolin.privacy.privacygatesdk.client.metrics.ErrorMessage
import be.garnolin.privacy.privacygatesdk.observability.MetricsService
import be.garnolin.privacy.privacygatesdk.ui.WebViewActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ConsentService(
    private val integratorId: String,
    private val language: String?,
    private val consentCache: ConsentCache,
    private val consentIdResolver: ConsentIdResolver,
    private val configService: ConfigService,
    private val metricsService: MetricsService,
    private val privacyGateSdkRequiredInterface: PrivacyGateSdkRequiredInterface,
) {

    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        Log.e("PRIVACY_GATE_SDK", "failed to refresh consent", exception)
    }

    /**
     * Nothing resumes the continuation here. The call stays suspended until WebViewActivity
     * invokes the callback.
     */
    private suspend fun openPrivacyGate(isResurfaced: Boolean, activity: Activity, language: String?) = suspendCoroutine {
        WebViewActivity.start(
            consentIdResolver.consentId,
            integratorId,
            isResurfaced,
            { refreshConsent(it) },
            configService,
            activity,
            language,
            privacyGateSdkRequiredInterface,
        )
    }

    private fun refreshConsent(getConsentCoroutine: Continuation<Unit>) {
        // A new scope is made on each call. An exception is logged by exceptionHandler, after
        // finally has already resumed the caller.
        CoroutineScope(Dispatchers.Default + exceptionHandler).launch {
            try {
                val consentId = consentIdResolver.consentId
                val consent = consentCache.refreshConsent(consentId)
                if (!consent.hasValidConsent) {
                    metricsService.countError(ErrorMessage.REFRESHED_CONSENT_IS_INVALID_ERROR)
                    consentCache.cacheMinimalConsent()
                }
            } finally {
                getConsentCoroutine.resume(Unit)
            }
        }
    }

    suspend fun collectConsent(activity: Activity) {
        val consent = consentCache.getConsent(consentIdResolver.consentId)

        if (consent.hasValidConsent) {
            return
        }

        openPrivacyGate(false, activity, language)
    }

    /**
     * Shows the gate with isResurfaced true, whatever the cached consent says.
     */
    suspend fun resurface(activity: Activity) = openPrivacyGate(true, activity, language)

}
