package com.dallania.module.network.model

import common.ArticleComponentType

/** An embedded piece of web content in an article. */
data class Snippet(
    override val id: String? = null,
    val html: String? = null,
) : ArticleComponent(ArticleComponentType.SNIPPET)
