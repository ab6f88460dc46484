package com.zenvafen.core.model.data

/**
 * The live stream shown on an article's teaser.
 */
data class LiveVideoData(
    val url: String? = null,
    val title: String? = null
)
