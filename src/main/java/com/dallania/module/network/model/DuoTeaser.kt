/*
 * A two-article teaser block of type DUO. It turns a possibly missing article list into an empty
 * one and builds one tracking TeaserInfo per article.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.ArticleItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import common.TeaserProvider
import common.TeaserType

@JsonClass(generateAdapter = true)
data class DuoTeaser(@Json(name = "articleList") val _articleList: List<ArticleItem>?) : TeaserBlock(
    TeaserType.DUO
), TeaserProvider {
    /**
     * A null or absent JSON list becomes empty here, so teaserInfos yields an empty list instead
     * of failing.
     */
    val articleList = _articleList ?: emptyList()

    /**
     * Both positions are 1-based strings. For componentIndex 0, the second item gets position "1"
     * and positionInCluster "2". recoId comes only from the first tracking event.
     */
    override fun teaserInfos(componentIndex: Int) = articleList.mapIndexed { itemIndex, item ->
        TeaserInfo(
            title = TeaserInfo.titleOf(item),
            trackingObject = item.trackingInfo?.list,
            position = componentIndex.inc().toString(),
            positionInCluster = itemIndex.inc().toString(),
            articleID = item.id,
            recoId = item.trackingEvents?.firstOrNull()?.value?.reco_id,
            brandSource = item.trackingInfo?.brandSource
        )
    }

}
