/*
 * Models one recommendation entry that carries a required type read from the JSON key "type".
 */
package com.dallania.module.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import common.SectionsRecommendationType

@JsonClass(generateAdapter = true)
public open class SectionsRecommendationBasic(
    @Json(name = "type") public val type: SectionsRecommendationType,
)
