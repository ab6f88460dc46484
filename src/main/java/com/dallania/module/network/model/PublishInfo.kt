package com.dallania.module.network.model

import common.ArticleComponentType

/** Who wrote an article and when it was published, with an optional labelled line. */
data class PublishInfo(
    override val id: String? = null,
    val author: String? = null,
    val date: String? = null,
    val label: String? = null,
    val value: String? = null,
) : ArticleComponent(ArticleComponentType.PUBLISH_INFO)
