package com.dallania.module.network.model

import com.squareup.moshi.Json
import com.zenvafen.core.model.data.ArticleItem
import common.TeaserType

/**
 * A carousel block of a section: its articles side by side, one page each; [variant] names the
 * carousel's form (swipe, full, peek or partial; section.teasers.carousel.CarouselVariant).
 */
data class CarouselTeaser(
    @Json(name = "articleList") val _articleList: List<ArticleItem>? = null,
    val variant: String? = null
) : TeaserBlock(TeaserType.CAROUSEL) {
    val articleList: List<ArticleItem> get() = _articleList.orEmpty()
}
