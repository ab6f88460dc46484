package com.dallania.module.network.model

import common.TeaserType

/**
 * A breaking-news block of a section: a headline over the dossier that follows the news; a tap
 * opens that dossier.
 */
data class BreakingNewsTeaser(
    val title: String? = null,
    val dossierId: String? = null
) : TeaserBlock(TeaserType.BREAKING_NEWS) {
    /** The id of the dossier that a tap on the block opens. */
    fun dossierTarget(): String = dossierId.orEmpty()
}
