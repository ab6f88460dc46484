package com.dallania.module.network.model

import common.ArticleComponentType

/** An article's intro: its lead text, in HTML where isHtml says so, with an optional label. */
data class Intro(
    override val id: String? = null,
    val text: String? = null,
    val title: String? = null,
    val isHtml: Boolean? = null,
) : ArticleComponent(ArticleComponentType.INTRO)
