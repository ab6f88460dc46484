package com.dallania.module.network.model

import common.ArticleComponentType

/** A sub-header between an article's paragraphs (HTML). */
data class SubHeader(
    override val id: String? = null,
    val text: String? = null,
) : ArticleComponent(ArticleComponentType.SUB_HEADER)
