package com.dallania.module.network.model

import common.ArticleComponentType

/** An embedded video of another platform: its embed snippet (or the fallback one) and its source. */
data class VideoComponent(
    override val id: String? = null,
    val video: Video = Video(),
) : ArticleComponent(ArticleComponentType.VIDEO)

data class Video(
    val snippet: String? = null,
    val fallbackSnippet: String? = null,
    val source: String? = null,
)
