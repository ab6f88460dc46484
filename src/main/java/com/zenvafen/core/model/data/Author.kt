package com.zenvafen.core.model.data

/**
 * The author of an article.
 */
data class Author(
    val name: String? = null,
    val title: String? = null,
    val image: String? = null
)
