/*
 * Lists the weather conditions in alphabetical order, with each night form placed directly after
 * the daytime form it belongs to.
 */
package weather2

enum class WeatherCondition {
    CLEAR,
    CLEAR_NIGHT,
    DRIZZLE,
    FEW_FLURRIES,
    FEW_FLURRIES_NIGHT,
    FEW_SHOWERS,
    FEW_SHOWERS_NIGHT,
    FOG,
    HAIL_THUNDER,
    HAIL_THUNDER_SHOWERS,
    HAIL_THUNDER_SHOWERS_NIGHT,
    HAZE,
    HAZE_NIGHT,
    HEAVILY_CLOUDY,
    LIGHT_SNOW,
    LIGHT_SNOW_NIGHT,
    PARTLY_CLOUDY,
    PARTLY_CLOUDY_NIGHT,
    RAIN,
    RAIN_HAIL,
    RAIN_HAIL_NIGHT,
    SLEET,
    SLIPPERY,
    SNOW,
    THUNDER_SHOWERS,
    THUNDER_SHOWERS_NIGHT,
    WINDY,
}
