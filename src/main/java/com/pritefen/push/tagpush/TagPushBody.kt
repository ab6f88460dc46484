package com.pritefen.push.tagpush

import androidx.annotation.Keep

/**
 * The body of the tag registration: tags to follow and to drop, for the device's push token and
 * advertising id (null when unavailable).
 */
@Keep
data class TagPushBody(
    val deviceToken: String,
    val subscribe: List<TagPushRequestListItem>,
    val unSubscribe: List<TagPushRequestListItem>,
    val deviceRef: String?
)

@Keep
data class TagPushRequestListItem(val urn: String)
