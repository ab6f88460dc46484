package com.zenvafen.core.model.data

/**
 * The layout a feed gives one article teaser.
 */
data class Style(
    val layout: String? = null
)
