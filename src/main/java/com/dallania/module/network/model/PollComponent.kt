package com.dallania.module.network.model

import common.ArticleComponentType

/** A poll set into an article. */
data class PollComponent(
    override val id: String? = null,
    val poll: Poll? = null,
) : ArticleComponent(ArticleComponentType.POLL)
