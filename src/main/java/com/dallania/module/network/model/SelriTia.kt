package com.dallania.module.network.model

import common.ArticleComponentType

/** A live blog in an article. */
data class SelriTia(override val id: String? = null) : ArticleComponent(ArticleComponentType.LIVE_BLOG)
