package com.dallania.module.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zenvafen.core.model.data.ArticleItem
import common.TeaserType

/**
 * A dossier block of a section: its lead article and the articles under it.
 */
@JsonClass(generateAdapter = true)
data class DossierTeaser(
    @Json(name = "primaryArticle") val primary: ArticleItem? = null,
    @Json(name = "articleList") val list: List<ArticleItem>? = null,
    @Json(name = "id") val dossierId: String?,
    val title: String?
) : TeaserBlock(TeaserType.DOSSIER) {
    /** The id of the dossier that a tap on the block opens. */
    fun dossierTarget(): String = dossierId.orEmpty()
}
