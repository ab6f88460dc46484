package com.zenvafen.core.model.data

/**
 * A region as the region picker lists it: its name and the url of its section (the key is the
 * url's last path segment).
 */
data class RegionNavigation(
    val name: String,
    val url: String,
)
