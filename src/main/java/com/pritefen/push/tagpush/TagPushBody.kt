package com.pritefen.push.tagpush

/**
 * The body of a push-tag registration: the tags to follow and to stop following.
 */
data class TagPushBody(
    val deviceToken: String?,
    val subscribe: List<TagPushRequestListItem>,
    val unSubscribe: List<TagPushRequestListItem>,
    val deviceRef: String?
)

/** A push tag, by urn. */
data class TagPushRequestListItem(val urn: String)
