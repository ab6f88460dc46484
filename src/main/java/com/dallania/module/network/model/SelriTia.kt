package com.dallania.module.network.model

import common.ArticleComponentType

/**
 * A live blog in an article: the address of its moments (url, under the mobile API), its kind
 * (a football match's blog has the tabs of secondTabContent and thirdTabContent) and whether it
 * is still live, so that the page polls it for updates.
 */
data class SelriTia(
    override val id: String? = null,
    val url: String? = null,
    val selriTiaType: String? = null,
    val isLive: Boolean? = null,
    val secondTabContent: List<String>? = null,
    val thirdTabContent: List<String>? = null,
) : ArticleComponent(ArticleComponentType.LIVE_BLOG)
