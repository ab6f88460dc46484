package com.dallania.module.network.model

import com.zenvafen.core.model.data.ArticleItem
import com.zenvafen.core.model.data.PromoBannerAction
import common.TeaserType

/**
 * A promo banner of a section: a titled row of article cards in the colours of its [theme]
 * ("regio" for the regional ones) with a button that opens the action's link.
 */
data class PromoBannerTeaser(
    val title: String? = null,
    val theme: String? = null,
    val action: PromoBannerAction? = null,
    val items: List<ArticleItem>? = null
) : TeaserBlock(TeaserType.PROMO_BANNER)
