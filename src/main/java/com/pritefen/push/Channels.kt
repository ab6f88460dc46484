package com.pritefen.push

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A push channel (category) of the dynamic config; [subscriptionState] says whether the user
 * follows it; [image] is the icon of its tile in the push suggestion block.
 */
@Keep
data class Channels(
    @SerializedName("categoryId") val categoryId: String,
    @SerializedName("categoryName") val categoryName: String,
    @SerializedName("description") var description: String? = null,
    @SerializedName("subscriptionState") var subscriptionState: Boolean = false,
    @SerializedName("image") val image: String? = null
)
