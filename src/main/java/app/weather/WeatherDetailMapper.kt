/*
 * Turns a network weather detail teaser into the weather detail UI model. Missing text fields
 * become empty strings, numeric values become display strings with units, sunrise and sunset go
 * through TimestampFormatter, and day parts get localized labels and icons.
 */
package app.weather

import android.content.Context
import be.pellatix.android.news.mobile7sur7.R
import com.dallania.module.network.model.WeatherDetailTeaser
import com.pritefen.section.teasers.weather.weatherdetail.DayPart
import com.pritefen.section.teasers.weather.weatherdetail.Summary
import com.pritefen.section.teasers.weather.weatherdetail.Table
import com.pritefen.section.teasers.weather.weatherdetail.WeatherDetailUiModel
import formatting.TimestampFormatter
import mapping.TeaserMapper

/**
 * The formatter can be injected; by default each mapper creates its own TimestampFormatter.
 */
class WeatherDetailMapper(
    private val context: Context,
    private val timestampFormatter: TimestampFormatter = TimestampFormatter()
) : TeaserMapper() {

    fun toUiModel(data: WeatherDetailTeaser): WeatherDetailUiModel = with(data) {
        // For 21 and 12, the temperatures read Max 21° / Min 12°. Percent and mm are appended as
        // units, wind joins direction and speed with a space, and a null day part list becomes an
        // empty list.
        WeatherDetailUiModel(
            summary = Summary(
                skyText() ?: "",
                name() ?: "",
                hailLevel() ?: "",
                "Max ${tempMax()}° / Min ${tempMin()}°",
                getIconResource(iconCode() ?: ""),
                recommendationSaying() ?: ""
            ),
            forecast = weatherText() ?: "",
            table = Table(
                sunTime = formatSunTimes(sunRiseTime() ?: "", sunSetTime() ?: ""),
                precipitationChance = "${rainHourProbability()}%",
                precipitation = "${rainFallLiter()} mm",
                wind = "${windDir()} ${windSpeed()}",
                humidity = "${humidity()}%"
            ),
            dayparts = dayParts()?.map { dayPart ->
                DayPart(
                    getPartLabel(dayPart.partOfDay() ?: ""),
                    getIconResource(dayPart.skyText() ?: ""),
                    "${dayPart.temphigh()}°"
                )
            } ?: emptyList()
        )
    }

    private fun getPartLabel(key: String): String {
        // Matching is exact and case-sensitive; any other key, including an empty one, gives an
        // empty label.
        return when (key) {
            "MORNING" -> context.resources.getString(R.string.weather_morning)
            "AFTERNOON" -> context.resources.getString(R.string.weather_afternoon)
            "EVENING" -> context.resources.getString(R.string.weather_evening)
            "NIGHT" -> context.resources.getString(R.string.weather_night)
            else -> ""
        }
    }

    private fun formatSunTimes(sunRise: String, sunSet: String): String {
        val rise = timestampFormatter.format(sunRise)
        val set = timestampFormatter.format(sunSet)
        // Joins the two formatted times with a slash, giving rise / set.
        return "$rise / $set"
    }
}
