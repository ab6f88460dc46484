package com.dallania.module.network.model

import com.squareup.moshi.JsonClass
import common.TeaserType

/**
 * The weather section's detail block: the place's weather now and today (sky, temperatures, rain,
 * wind, sun) and the parts of the day; read through its accessors, as the mapper does.
 */
@JsonClass(generateAdapter = true)
class WeatherDetailTeaser(
    private val name: String? = null,
    private val skyText: String? = null,
    private val iconCode: String? = null,
    private val hailLevel: String? = null,
    private val tempMax: String? = null,
    private val tempMin: String? = null,
    private val recommendationSaying: String? = null,
    private val weatherText: String? = null,
    private val sunRiseTime: String? = null,
    private val sunSetTime: String? = null,
    private val rainHourProbability: String? = null,
    private val rainFallLiter: String? = null,
    private val windDir: String? = null,
    private val windSpeed: String? = null,
    private val humidity: String? = null,
    private val dayParts: List<WeatherDayPart>? = null,
) : TeaserBlock(TeaserType.WEATHER_DETAIL) {
    fun name() = name
    fun skyText() = skyText
    fun iconCode() = iconCode
    fun hailLevel() = hailLevel
    fun tempMax() = tempMax
    fun tempMin() = tempMin
    fun recommendationSaying() = recommendationSaying
    fun weatherText() = weatherText
    fun sunRiseTime() = sunRiseTime
    fun sunSetTime() = sunSetTime
    fun rainHourProbability() = rainHourProbability
    fun rainFallLiter() = rainFallLiter
    fun windDir() = windDir
    fun windSpeed() = windSpeed
    fun humidity() = humidity
    fun dayParts() = dayParts

    /** A part of the day (MORNING, AFTERNOON, EVENING, NIGHT): its sky and highest temperature. */
    @JsonClass(generateAdapter = true)
    class WeatherDayPart(
        private val partOfDay: String? = null,
        private val skyText: String? = null,
        private val temphigh: String? = null,
    ) {
        fun partOfDay() = partOfDay
        fun skyText() = skyText
        fun temphigh() = temphigh
    }
}
