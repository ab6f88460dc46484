/*
 * Wraps the "recommendations" JSON list. When that key is absent, the list defaults to an empty
 * ArrayList.
 */
package com.dallania.module.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SectionRecommendationResponse(
    @Json(name = "recommendations")
    val recommendations: List<SectionsRecommendationBasic>? = ArrayList()
)
