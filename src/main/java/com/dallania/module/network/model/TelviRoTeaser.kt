package com.dallania.module.network.model

import com.squareup.moshi.JsonClass
import common.TeaserType

/** The weather section's forecast of the coming days, with the link to the full forecast. */
@JsonClass(generateAdapter = true)
data class TelviRoTeaser(
    val clickout: String? = null,
    val days: List<Day>? = null,
) : TeaserBlock(TeaserType.WEATHER_FORECAST) {

    /** One day: its date, lowest and highest temperature, weather icon code and wind. */
    @JsonClass(generateAdapter = true)
    data class Day(
        val date: String? = null,
        val minimum: String? = null,
        val maximum: String? = null,
        val icon: String? = null,
        val windDirection: String? = null,
        val windForce: String? = null,
    )
}
