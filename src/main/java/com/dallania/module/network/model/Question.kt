package com.dallania.module.network.model

import common.ArticleComponentType

/** A question of an interview in an article; the answer follows as its own component. */
data class Question(
    override val id: String? = null,
    val text: String? = null,
) : ArticleComponent(ArticleComponentType.QUESTION)
