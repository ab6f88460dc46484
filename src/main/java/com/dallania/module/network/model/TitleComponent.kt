package com.dallania.module.network.model

import common.ArticleComponentType

/** The title in an article's components. */
data class TitleComponent(
    override val id: String? = null,
    val text: String? = null,
) : ArticleComponent(ArticleComponentType.TITLE)
