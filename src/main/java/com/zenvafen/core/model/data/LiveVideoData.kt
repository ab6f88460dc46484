package com.zenvafen.core.model.data

/**
 * The live stream shown on an article's teaser; [videoProductionId] is its production on the
 * video platform, which the video block plays in place.
 */
data class LiveVideoData(
    val url: String? = null,
    val title: String? = null,
    val videoProductionId: String? = null
)
