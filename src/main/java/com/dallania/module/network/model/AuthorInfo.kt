package com.dallania.module.network.model

import com.zenvafen.core.model.data.Author
import common.ArticleComponentType

/**
 * A collection's author block: the author and the layout variant ("extended" shows the bio and a
 * larger portrait).
 */
data class AuthorInfo(
    override val id: String? = null,
    val variant: String? = null,
    val author: Author? = null,
) : ArticleComponent(ArticleComponentType.AUTHOR_INFO)
