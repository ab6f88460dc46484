package com.dallania.module.network.model

import com.zenvafen.core.model.data.ArticleItem
import common.TeaserType

/**
 * A top list of a section: a titled list of compact teasers with a button to the whole list.
 */
data class TopListTeaser(
    val title: String? = null,
    val subtitle: String? = null,
    val articleList: List<ArticleItem>? = null,
    val action: TeaserListAction = TeaserListAction()
) : TeaserBlock(TeaserType.TOP_LIST)
