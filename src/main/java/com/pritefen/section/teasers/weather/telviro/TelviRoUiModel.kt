package com.pritefen.section.teasers.weather.telviro

import androidx.annotation.DrawableRes

/** The forecast block of the coming days as its table shows it, with the link to the full forecast. */
data class TelviRoUiModel(
    val clickout: String,
    val days: List<Day>,
)

/** One day of the forecast: its date, maximum and minimum, icon and wind. */
data class Day(
    val date: String,
    val minimum: String,
    val maximum: String,
    @DrawableRes val icon: Int,
    val wind: String,
)
