/*
 * Maps a weather code to one of five drawable icons. The code is matched case-insensitively
 * against WeatherCondition entry names, and the group of the matched entry picks the icon. A code
 * that matches no entry makes firstOrNull give null, which falls to the else branch like any
 * unlisted entry and yields the clear icon.
 */
package mapping

import androidx.annotation.DrawableRes
import be.pellatix.android.news.mobile7sur7.R
import weather2.WeatherCondition

/**
 * Base of the weather blocks' mappers: the icon of a weather code (a [WeatherCondition] name, in
 * any case); an unknown code gets the clear-sky icon.
 */
open class TeaserMapper {

    /**
     * Example: "rain" or "RAIN" matches RAIN and gives ic_weather_rain; "xyz", which no entry is
     * named, gives ic_weather_clear.
     */
    @DrawableRes
    fun getIconResource(code: String): Int =
        when (WeatherCondition.entries.firstOrNull { it.name.equals(code, ignoreCase = true) }) {
            // Fog and wind share the cloudy icon with the cloud conditions.
            WeatherCondition.PARTLY_CLOUDY, WeatherCondition.PARTLY_CLOUDY_NIGHT, WeatherCondition.HEAVILY_CLOUDY,
            WeatherCondition.FOG, WeatherCondition.WINDY -> R.drawable.ic_weather_cloudy
            // Sleet, slippery and the rain-hail codes all use the rain icon.
            WeatherCondition.DRIZZLE, WeatherCondition.FEW_SHOWERS, WeatherCondition.FEW_SHOWERS_NIGHT, WeatherCondition.RAIN,
            WeatherCondition.RAIN_HAIL, WeatherCondition.RAIN_HAIL_NIGHT, WeatherCondition.SLEET, WeatherCondition.SLIPPERY -> R.drawable.ic_weather_rain
            // Flurries and snow, day or night, share the snow icon.
            WeatherCondition.FEW_FLURRIES, WeatherCondition.FEW_FLURRIES_NIGHT, WeatherCondition.LIGHT_SNOW,
            WeatherCondition.LIGHT_SNOW_NIGHT, WeatherCondition.SNOW -> R.drawable.ic_weather_snow
            // Every code listed here includes thunder; rain with hail and no thunder went to rain
            // above.
            WeatherCondition.HAIL_THUNDER, WeatherCondition.HAIL_THUNDER_SHOWERS, WeatherCondition.HAIL_THUNDER_SHOWERS_NIGHT,
            WeatherCondition.THUNDER_SHOWERS, WeatherCondition.THUNDER_SHOWERS_NIGHT -> R.drawable.ic_weather_thunder
            else -> R.drawable.ic_weather_clear
        }
}
