package com.zenvafen.core.model.data

/**
 * The author of an article; a collection's author also has a bio under its own heading.
 */
data class Author(
    val name: String? = null,
    val title: String? = null,
    val image: String? = null,
    val bio: String? = null,
    val bioTitle: String? = null,
)
