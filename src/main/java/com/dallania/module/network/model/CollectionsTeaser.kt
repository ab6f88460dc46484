package com.dallania.module.network.model

import com.squareup.moshi.Json
import com.zenvafen.core.model.data.ArticleItem
import common.TeaserType

/** A row of collection teasers in a section, with its title, subtitle and "see all" [action]. */
data class CollectionsTeaser(
    val title: String? = null,
    val subtitle: String? = null,
    @Json(name = "articleList") val _articleList: List<ArticleItem>? = null,
    val action: CollectionsAction? = null
) : TeaserBlock(TeaserType.COLLECTIONS) {
    val articleList: List<ArticleItem> get() = _articleList.orEmpty()
}
