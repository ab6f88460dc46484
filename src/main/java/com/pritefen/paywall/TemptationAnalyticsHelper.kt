/*
 * Sends one analytics event for each map entry whose value is a JSON string, using the key as the
 * event name and the parsed object as parameters. Non-string values are skipped. JSON that fails
 * to parse is logged and sent as an event with empty parameters.
 */
package com.pritefen.paywall

import app.analytics.Analytics2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

public class TemptationAnalyticsHelper {

    private fun getAnalyticsBundle(bundleString: String): Map<String, Any> {
        return try {
            val gson = Gson()
            // The anonymous TypeToken subclass keeps the generic HashMap type for Gson at runtime.
            val mapType = object : TypeToken<HashMap<String, Any>>() {}.type
            gson.fromJson(bundleString, mapType)
        } catch (e: Exception) {
            e.printStackTrace()
            emptyMap()
        }
    }

    fun trackAnalytics(analyticsMap: Map<String, Any?>) {
        for ((key, value) in analyticsMap) {
            (value as? String)?.let { bundleString ->
                val dataMap = getAnalyticsBundle(bundleString)
                val hashDataMap = HashMap(dataMap)
                Analytics2.trackEvent(key, hashDataMap)
            }
        }
    }
}
