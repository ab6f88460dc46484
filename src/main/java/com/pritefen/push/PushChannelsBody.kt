package com.pritefen.push

import androidx.annotation.Keep

/**
 * The body of the push channel registration: the device's push token, the followed channels and
 * the advertising id (null when unavailable).
 */
@Keep
data class PushChannelsBody(
    val deviceToken: String,
    val categories: List<CategoryId>,
    val deviceRef: String?
)

@Keep
data class CategoryId(val categoryId: String)
