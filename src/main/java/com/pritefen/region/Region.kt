package com.pritefen.region

/**
 * A region the user can pick; [key] is the last path segment of its section url.
 */
data class Region(
    val name: String,
    val key: String,
    val active: Boolean = false
)
