/*
 * Receives tracking calls from page JavaScript and forwards them to Analytics2.
 */
package com.pritefen.webview

import app.analytics.Analytics2
import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException

@Keep
class TrackingEventJsListener {

    /**
     * Runs on a WebView thread whenever the page calls trackEvent.
     */
    @JavascriptInterface
    fun trackEvent(data: String) {
        val gson = GsonBuilder().registerTypeAdapter(
            TrackingEvent::class.java,
            TrackingEventDeserializer()
        ).create()
        // Malformed JSON drops the event without tracking anything.
        val trackingData = try {
            gson.fromJson(data, TrackingEvent::class.java)
        } catch (e: JsonParseException) {
            null
        } ?: return
        Analytics2.track(trackingData.eventName, trackingData.params)
    }

}
