package com.dallania.module.network.model

import common.ArticleComponentType

/** One moment of a live blog: its time, a label, its text (HTML) and whether it is important. */
data class Moment(
    override val id: String? = null,
    val timestamp: String? = null,
    val subtitle: String? = null,
    val text: String? = null,
    val isImportant: Boolean? = null,
) : ArticleComponent(ArticleComponentType.LIVE_BLOG)
