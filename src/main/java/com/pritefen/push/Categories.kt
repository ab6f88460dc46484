package com.pritefen.push

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The push part of the dynamic config: the channels a user can follow.
 */
@Keep
data class Categories(@SerializedName("categories") val categories: List<Channels>?)
