package com.dallania.module.network.model

import com.zenvafen.core.model.data.ArticleItem
import com.zenvafen.core.model.data.Header
import common.TeaserType

/**
 * A video block of a section: a header, the main video [item] (a live one plays in place) and
 * the further videos [items], two to a row.
 */
data class VideoCarouselTeaser(
    val header: Header? = null,
    val item: ArticleItem? = null,
    val items: List<ArticleItem>? = null
) : TeaserBlock(TeaserType.VIDEO_CAROUSEL)
