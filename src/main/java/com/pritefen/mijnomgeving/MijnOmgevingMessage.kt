/*
 * Holds the action a page posts, read by Gson from its hyphenated key.
 */
package com.pritefen.mijnomgeving

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MijnOmgevingMessage(


    @SerializedName("mijn-omgeving-action") val action: String?,
)
