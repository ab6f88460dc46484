package com.dallania.module.network.model

import common.ArticleComponentType

/** The place of an ad between an article's components, with the ad slot's settings. */
data class AD(
    override val id: String? = null,
    val adMap: Map<String, Any?> = emptyMap(),
    val adSlot: String? = null,
) : ArticleComponent(ArticleComponentType.AD) {
    /** The ad slot's settings, as the cross promotion's ads name them. */
    val parameters: Map<String, Any?> get() = adMap
}
