package com.dallania.module.network.model

import common.ArticleComponentType

/** A video of the video platform set into an article, by its production id. */
data class VideoProductionComponent(
    override val id: String? = null,
    val productionId: String? = null,
) : ArticleComponent(ArticleComponentType.VIDEO_PRODUCTION)
