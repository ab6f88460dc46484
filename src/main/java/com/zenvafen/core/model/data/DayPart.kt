package com.zenvafen.core.model.data

import com.squareup.moshi.JsonClass

/**
 * A part of a day of a weather forecast.
 */
@JsonClass(generateAdapter = true)
data class DayPart(
    val title: String?,
    val icon: String?,
    val temperature: String?
)
