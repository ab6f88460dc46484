package com.zenvafen.core.model.data

/**
 * An image of an article: its address, size and texts.
 */
data class Picture(
    val url: String? = null,
    val width: Int? = null,
    val height: Int? = null,
    val caption: String? = null,
    val credit: String? = null
)
