package com.dallania.module.network.model

import common.ArticleComponentType

/** A quote in an article, with who said it. */
data class Quote(
    override val id: String? = null,
    val text: String? = null,
    val attribution: String? = null,
) : ArticleComponent(ArticleComponentType.QUOTE)
