package com.zenvafen.core.model.data

import com.squareup.moshi.JsonClass

/**
 * One day of a weather forecast.
 */
@JsonClass(generateAdapter = true)
data class Day(
    val date: String?,
    val minimum: String?,
    val maximum: String?,
    val icon: String?,
    val windDirection: String?,
    val windSpeed: String?
)
