package com.zenvafen.core.model.data

/**
 * A block's heading.
 */
data class Title(
    val title: String? = null
)
