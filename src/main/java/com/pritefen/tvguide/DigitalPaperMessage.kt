/*
 * Holds the JSON message a page posts to JsBridge; both fields may be null.
 */
package com.pritefen.tvguide

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DigitalPaperMessage(@SerializedName("type") val type: String?, @SerializedName("url") val url: String?)
