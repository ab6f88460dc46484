/*
 * Push tag parsed by Gson from the tagId, name, description and highlighted keys; isFollowed is
 * the only mutable field.
 */
package com.pritefen.push.tagpush

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TagPushTag(
    @SerializedName("tagId")
    val tagId: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("description")
    val description: String?,
    @SerializedName("highlighted")
    val highlighted: Boolean = false,
    var isFollowed: Boolean = false
)
