/*
 * Holds a search reply: "results" becomes articleList, "trackingEvents" becomes analyticsData, and
 * "regions" becomes regions. @Keep stops shrinking from removing the class.
 */
package com.dallania.module.network.model

import androidx.annotation.Keep
import com.zenvafen.core.model.data.ArticleItem
import com.zenvafen.core.model.data.SearchTrackingEvents
import com.squareup.moshi.Json

@Keep
data class SearchResponse(
    @Json(name = "results") val articleList: List<ArticleItem>?,
    @Json(name = "trackingEvents") val analyticsData: List<SearchTrackingEvents>?,
    @Json(name = "regions") val regions: List<Region>?
)
