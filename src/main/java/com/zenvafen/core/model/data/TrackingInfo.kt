package com.zenvafen.core.model.data

/**
 * Where a teaser comes from, for analytics: its list and its brand.
 */
data class TrackingInfo(
    val list: String? = null,
    val brandSource: String? = null
)
