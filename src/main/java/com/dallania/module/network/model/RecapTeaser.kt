package com.dallania.module.network.model

import com.zenvafen.core.model.data.ArticleItem
import common.TeaserType

/**
 * A recap of a section: the latest articles on a timeline with a button to the whole list; only
 * the articles published since the app was started are shown.
 */
data class RecapTeaser(
    val title: String? = null,
    val subtitle: String? = null,
    val articleList: List<ArticleItem>? = null,
    val action: TeaserListAction = TeaserListAction()
) : TeaserBlock(TeaserType.RECAP)
