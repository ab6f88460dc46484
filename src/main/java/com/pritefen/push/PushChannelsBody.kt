package com.pritefen.push

/**
 * The body of a push-channel registration: the device's push token, the chosen channels and the
 * device reference.
 */
data class PushChannelsBody(
    val token: String?,
    val categories: List<CategoryId>,
    val deviceRef: String?
)

/** A push channel, by id. */
data class CategoryId(val id: String)
