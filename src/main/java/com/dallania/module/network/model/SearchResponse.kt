package com.dallania.module.network.model

import androidx.annotation.Keep
import com.zenvafen.core.model.data.ArticleItem
import com.zenvafen.core.model.data.SearchTrackingEvents
import serialization.JsonKey

@Keep
data class SearchResponse(
    @JsonKey("results") val articleList: List<ArticleItem>?,
    @JsonKey("trackingEvents") val analyticsData: List<SearchTrackingEvents>?,
    @JsonKey("regions") val regions: List<Region>?
)
