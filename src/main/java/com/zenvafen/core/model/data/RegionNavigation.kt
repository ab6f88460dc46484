package com.zenvafen.core.model.data

/**
 * A region of the region list; the last path segment of [url] is its key.
 */
data class RegionNavigation(
    val name: String,
    val url: String
)
