package com.dallania.module.network.model

import com.zenvafen.core.model.data.Author
import common.ArticleComponentType

/**
 * An article set into a collection: its place in the collection, where the whole article is read
 * (url), its first original publication and author, its headline, the components shown in the
 * collection (content) and the teaser under them that opens the whole article (bottomContent).
 */
data class InlineArticleComponent(
    override val id: String? = null,
    val index: Int? = null,
    val url: String? = null,
    val publicationDate: String? = null,
    val author: Author? = null,
    val headline: String? = null,
    val content: InlineArticleContent? = null,
    val bottomContent: InlineArticleContent? = null,
) : ArticleComponent(ArticleComponentType.INLINE_ARTICLE)

/** The components of one part of an inline article. */
data class InlineArticleContent(
    val components: List<ArticleComponent> = emptyList(),
)
