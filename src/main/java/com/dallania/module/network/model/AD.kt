package com.dallania.module.network.model

import common.ArticleComponentType

/** The place of an ad between an article's components. */
data class AD(override val id: String? = null) : ArticleComponent(ArticleComponentType.AD)
