/*
 * A named tracking event with its flat parameter map, built from page JSON.
 */
package com.pritefen.webview

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TrackingEvent(
    @SerializedName("eventName") val eventName: String,
    @SerializedName("params") val params: HashMap<String, Any?>
)
