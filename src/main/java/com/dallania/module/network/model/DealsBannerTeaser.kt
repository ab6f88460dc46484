package com.dallania.module.network.model

import com.zenvafen.core.model.data.PromoBannerAction
import common.TeaserType

/**
 * A deals banner of a section: a promo banner whose cards are ads.
 */
data class DealsBannerTeaser(
    val title: String? = null,
    val theme: String? = null,
    val action: PromoBannerAction? = null,
    val items: List<ADTeaser>? = null
) : TeaserBlock(TeaserType.DEALS_BANNER)
