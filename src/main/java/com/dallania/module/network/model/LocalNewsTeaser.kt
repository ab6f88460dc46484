package com.dallania.module.network.model

import com.zenvafen.core.model.data.ArticleItem
import common.TeaserType

/**
 * The local news block of a section: a partner's main [article], its further [articles] and the
 * [deals] of the place [locationName], with the link to all deals [dealsUrl].
 */
data class LocalNewsTeaser(
    val article: ArticleItem = ArticleItem.empty(),
    val articles: List<ArticleItem>? = null,
    val deals: List<ArticleItem>? = null,
    val locationName: String? = null,
    val dealsUrl: String? = null
) : TeaserBlock(TeaserType.LOCAL_NEWS)
