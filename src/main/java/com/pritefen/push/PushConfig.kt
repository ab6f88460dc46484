/*
 * Gson-mapped wrapper whose nullable field reads the JSON key pushConfig.
 */
package com.pritefen.push

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PushConfig(@SerializedName("pushConfig") val pushConfig: Categories?)
