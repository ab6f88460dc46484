/*
 * Converts a network TelviRoTeaser into the TelviRoUiModel that showTelviRo draws. map delegates
 * to toUiModel, which replaces missing fields with empty values, formats dates through the
 * injected TimestampFormatter, adds a degree sign to temperatures and resolves icons through the
 * inherited getIconResource.
 */
package telviro

import com.dallania.module.network.model.TelviRoTeaser
import com.pritefen.section.teasers.weather.telviro.Day
import com.pritefen.section.teasers.weather.telviro.TelviRoUiModel
import formatting.TimestampFormatter
import mapping.TeaserMapper

class TelviRoMapper(
    private val timestampFormatter: TimestampFormatter = TimestampFormatter()
) : TeaserMapper() {

    private fun formatDate(date: String): String = timestampFormatter.format(date)

    private fun toUiModel(data: TelviRoTeaser): TelviRoUiModel =
        TelviRoUiModel(
            clickout = data.clickout ?: "",
            days = data.days?.map { day ->
                Day(
                    date = formatDate(day.date ?: ""),
                    minimum = "${day.minimum}°",
                    maximum = "${day.maximum}°",
                    icon = getIconResource(day.icon ?: ""),
                    wind = "${day.windDirection}${day.windForce}"
                )
            } ?: emptyList()
        )

    fun map(data: TelviRoTeaser): TelviRoUiModel = toUiModel(data)
}
