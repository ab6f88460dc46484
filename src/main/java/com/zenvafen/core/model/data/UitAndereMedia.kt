package com.zenvafen.core.model.data

/**
 * The other medium that an article was taken from.
 */
data class UitAndereMedia(
    val brand: String? = null,
    val mediaSource: String? = null
)
