package com.dallania.module.network.model

import common.ArticleComponentType

/** A box of components set into an article (an inset); its own kind is none of the listed ones. */
data class InsetComponent(
    override val id: String? = null,
    val components: List<ArticleComponent> = emptyList(),
) : ArticleComponent(ArticleComponentType.UNKNOWN) {
    /** The inset's components, as the article list names them. */
    val items: List<ArticleComponent> get() = components
}
