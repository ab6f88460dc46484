package com.dallania.module.network.model

import com.zenvafen.core.model.data.ArticleItem
import com.zenvafen.core.model.data.Puzzle

/**
 * What analytics records of a teaser that was seen in a section list. Each kind of block fills
 * the fields it knows; the others stay null.
 */
data class TeaserInfo(
    val title: String? = null,
    val trackingObject: String? = null,
    val position: String? = null,
    val positionInCluster: String? = null,
    val articleID: String? = null,
    val recoId: String? = null,
    val brandSource: String? = null,
    val blockId: String? = null,
    val blockType: String? = null,
    val componentPosition: String? = null,
    val modulePosition: String? = null,
    val elementPosition: String? = null,
    val label: String? = null,
    val teaserType: String? = null,
    val section: String? = null,
    val component: String? = null,
    val id: String? = null,
    val recoModel: String? = null
) {
    companion object {
        fun titleOf(item: ArticleItem): String? = item.title

        fun blockIdFor(puzzle: Puzzle): String? = puzzle.id?.toString()

        /** "video" for a video article, else the article's own type, else "article". */
        fun articleType(articleItem: ArticleItem): String =
            if (articleItem.video == true) "video" else articleItem.articleType ?: "article"
    }
}
