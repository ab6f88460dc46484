package com.zenvafen.core.model.data

/**
 * A game of a fun-promotion block.
 */
data class Puzzle(
    val id: Int? = null,
    val genre: String? = null,
    val shareUrl: String? = null,
    val title: String? = null,
    val type: String? = null,
    val subTitle: String? = null,
    val imagePoster: String? = null,
    val imageThumbnail: String? = null,
    val position: Int? = null
)
