/*
 * Shows the privacy gate in a WebView activity. start stores its arguments in companion fields and
 * then launches the activity, and onCreate reads those fields to build the WebView, so start must
 * run first. Page callbacks mark the gate shown, forward analytics or finish the activity. A
 * coroutine finishes it after the configured timeout unless the shown signal has arrived.
 */
package be.garnolin.privacy.privacygatesdk.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import be.garnolin.privacy.privacygatesdk.ConfigService
import be.garnolin.privacy.privacygatesdk.exceptionHandler
import be.garnolin.privacy.privacygatesdk.PrivacyGateSdkRequiredInterface
import be.garnolin.privacy.privacygatesdk.client.metrics.ErrorMessage
import be.garnolin.privacy.privacygatesdk.observability.MetricsService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WebViewActivity : AppCompatActivity() {

    /**
     * These fields are shared by every instance, and the Intent carries no extras; each start
     * overwrites them for the next launch.
     */
    companion object {
        private var isResurface = false
        private var metricsService: MetricsService? = null
        private var privacyGateSdkRequiredInterface: PrivacyGateSdkRequiredInterface? = null
        private var consentId = ""
        private var integratorId = ""
        private var onPrivacyGateFinished: () -> Unit = {}
        /**
         * Milliseconds to wait for the shown signal; each start replaces it with the config value.
         */
        private var privacyGateTimeout = 3000L
        private var language: String? = ""

        @Suppress("LongParameterList")
        fun start(
            consentId: String,
            integratorId: String,
            isResurfaced: Boolean,
            onPrivacyGateFinished: () -> Unit,
            configService: ConfigService,
            activity: Activity,
            language: String?,
            privacyGateSdkRequiredInterface: PrivacyGateSdkRequiredInterface
        ) {
            this.consentId = consentId
            this.integratorId = integratorId
            this.language = language
            isResurface = isResurfaced
            privacyGateTimeout = configService.webViewTimeout
            this.onPrivacyGateFinished = onPrivacyGateFinished
            this.privacyGateSdkRequiredInterface = privacyGateSdkRequiredInterface

            activity.startActivity(Intent(activity, WebViewActivity::class.java))
        }
    }

    /**
     * The shown callback writes this flag, and the timeout coroutine reads it on a background
     * dispatcher.
     */
    @Volatile
    private var pgShown = false

    /**
     * Tablets may rotate freely; every other device is locked to portrait.
     */
    private fun calculateOrientation() =
        if (isTablet(this)) {
            ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

    private fun closeActivityIfPrivacyGateCanNotBeLoaded() {
        this
            .lifecycleScope
            .launch(Dispatchers.Default + exceptionHandler) {
                try {
                    // With a timeout of 3000 ms and no shown signal by then, the error is counted
                    // and the activity finishes.
                    delay(privacyGateTimeout)
                    if (!pgShown) {
                        metricsService?.countError(ErrorMessage.TIMEOUT_LOADING_PRIVACY_GATE)
                        onWebViewDone()
                    }
                } catch (e: Exception) {
                    Log.w("PRIVACY_GATE_SDK", "Error in closing webview after timeout")
                }
            }
    }

    /**
     * Masks the size bits of screenLayout and compares them with LARGE, so XLARGE screens also
     * count as tablets.
     */
    private fun isTablet(context: Context) =
        (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
                Configuration.SCREENLAYOUT_SIZE_LARGE

    /**
     * Calls the integrator's interface off the main thread; any exception it throws is logged, not
     * rethrown.
     */
    internal fun onAnalyticsEvent(eventName: String, eventBody: Map<String, String>) {
        this
            .lifecycleScope
            .launch(Dispatchers.Default + exceptionHandler) {
                try {
                    privacyGateSdkRequiredInterface?.onAnalyticsEvent(eventName, eventBody)
                } catch (e: Exception) {
                    Log.e("PRIVACY_GATE_SDK", "Error sending analyticsEvent to platform")
                }
            }
    }

    internal fun onPgShown() {
        pgShown = true
    }

    /**
     * Finishes the activity before notifying the caller; the close handler, back press, timeout
     * and missing integrator id all lead here.
     */
    internal fun onWebViewDone() {
        finish()
        onPrivacyGateFinished()
    }

    /**
     * Back only works for a resurfaced gate; in any other case, the press is ignored and the gate
     * stays open.
     */
    override fun onBackPressed() {
        if (isResurface) {
            super.onBackPressed()
            onWebViewDone()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without an integrator id, no WebView is built; the activity closes and the finished
        // callback runs.
        if (integratorId.isEmpty()) {
            onWebViewDone()
            return
        }

        val webView = WebViewFactory.createWebView(
            context = this,
            consentId = consentId,
            integratorId = integratorId,
            isResurfaced = isResurface,
            language = language,
            onWebViewFinished = { onWebViewDone() },
            onPrivacyGateShown = { onPgShown() },
            onAnalyticsEvent = { event, privacy -> onAnalyticsEvent(event, privacy)  }
        )

        requestedOrientation = calculateOrientation()

        // The timer starts before the content is set, so page loading counts towards the timeout.
        closeActivityIfPrivacyGateCanNotBeLoaded()

        setContentView(webView)
    }
}
