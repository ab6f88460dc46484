/*
 * Parses analytics JSON posted by page JavaScript into an event name and privacy map, and passes
 * both to the callback.
 */
package be.garnolin.privacy.privacygatesdk.ui

import android.util.Log
import android.webkit.JavascriptInterface
import be.garnolin.privacy.privacygatesdk.PrivacyGateAnalyticsEvent
import com.google.gson.Gson

class PgAnalyticsHandler(private val onAnalyticsEventReceived: (String, Map<String, String>) -> Unit) {

    @JavascriptInterface
    fun postMessage(value: String) {
        // Exceptions from parsing or the callback are logged, not thrown back to the JavaScript
        // call.
        try {
            val fromJson = Gson().fromJson(value, PrivacyGateAnalyticsEvent::class.java)
            onAnalyticsEventReceived(fromJson.event, fromJson.privacy)
        } catch (e: Exception) {
            Log.e("PRIVACY_GATE_SDK", "Error when sending analytics to platform: ${e.message}, ${e.stackTrace}", e)
        }
    }
}
