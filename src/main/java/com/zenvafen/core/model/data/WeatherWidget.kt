package com.zenvafen.core.model.data

/**
 * The weather widget that the mobile API serves for a place (widget/weather).
 */
data class WeatherWidget(
    val location: Location?,
) {
    /** The place that the forecast is for. */
    data class Location(
        val name: String?,
    )
}
