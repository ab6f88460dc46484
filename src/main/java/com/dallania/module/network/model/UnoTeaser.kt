/*
 * A teaser block of type UNO that wraps one optional article.
 */
package com.dallania.module.network.model

import common.TeaserType
import com.zenvafen.core.model.data.ArticleItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass (generateAdapter = true)
data class UnoTeaser(
    @Json(name = "article") val article: ArticleItem?
) : TeaserBlock(type = TeaserType.UNO) {
    // Computed once at construction; a missing article becomes ArticleItem.empty().
    val safeArticle = article ?: ArticleItem.empty()
}
