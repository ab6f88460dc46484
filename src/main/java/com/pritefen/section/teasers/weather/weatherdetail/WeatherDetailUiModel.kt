package com.pritefen.section.teasers.weather.weatherdetail

import androidx.annotation.DrawableRes

/** The weather detail block as its screen shows it: the summary, the day's parts, the forecast text and the table. */
data class WeatherDetailUiModel(
    val summary: Summary,
    val forecast: String,
    val table: Table,
    val dayparts: List<DayPart>,
)

/** The place and the weather now: sky, temperature, maximum and minimum, its icon and the link to the full forecast. */
data class Summary(
    val description: String,
    val location: String,
    val temperature: String,
    val maxMin: String,
    @DrawableRes val icon: Int,
    val clickout: String,
)

/** The day's figures, as shown: sunrise and sunset, chance and amount of rain, wind, humidity. */
data class Table(
    val sunTime: String,
    val precipitationChance: String,
    val precipitation: String,
    val wind: String,
    val humidity: String,
)

/** A part of the day (morning, afternoon, evening, night) with its icon and temperature. */
data class DayPart(
    val label: String,
    @DrawableRes val icon: Int,
    val temperature: String,
)
