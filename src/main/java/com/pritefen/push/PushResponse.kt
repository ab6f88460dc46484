/*
 * Gson body whose "registrations" array becomes a list of Channels. @Keep keeps it from being
 * removed by code shrinking.
 */
package com.pritefen.push

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PushResponse(
    @SerializedName("registrations") val registrations: List<Channels>
)
