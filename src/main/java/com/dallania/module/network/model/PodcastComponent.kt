package com.dallania.module.network.model

import common.ArticleComponentType

/** A podcast episode embedded in an article: the video platform's id of the episode. */
data class PodcastComponent(
    override val id: String? = null,
    val embedId: String? = null,
) : ArticleComponent(ArticleComponentType.PODCAST)
