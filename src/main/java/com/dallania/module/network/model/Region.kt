package com.dallania.module.network.model

/**
 * A region found by a search.
 */
data class Region(
    val name: String? = null,
    val key: String? = null
)
