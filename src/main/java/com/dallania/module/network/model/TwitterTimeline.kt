package com.dallania.module.network.model

import com.squareup.moshi.JsonClass
import common.ArticleComponentType
import common.IdGenerator

/**
 * An embedded Twitter timeline in an article.
 */
@JsonClass(generateAdapter = true)
data class TwitterTimeline(
    override val uniqueId: String = IdGenerator.generate(),
    val screenName: String? = null,
    val searchQuery: String? = null,
    val collectionId: Long? = null,
    val slug: Long? = null,
    val owner: String? = null
) : ArticleComponent(ArticleComponentType.TWITTER_TIMELINE)
