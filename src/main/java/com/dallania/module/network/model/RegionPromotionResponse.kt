package com.dallania.module.network.model

import com.zenvafen.core.model.data.ArticleItem

/**
 * The promotion of a region on the news section: its latest articles and its ticker.
 */
data class RegionPromotionResponse(
    val articleList: List<ArticleItem>? = null,
    val ticker: RegionTicker? = null
)

/**
 * A ticker row: its articles and the action after them.
 */
data class RegionTicker(
    val action: TickerAction? = null,
    val articles: List<ArticleItem>? = null
)
