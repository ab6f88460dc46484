package weather3

import com.zenvafen.core.model.data.WeatherWidget
import address.Address2 as Address
import weather.WeatherWidgetRepository

/**
 * Concrete [WeatherRepository] that delegates to a new
 * [WeatherWidgetRepository] on each call.
 */
class WeatherRepositoryImpl : WeatherRepository {

    /**
     * A new WeatherWidgetRepository is built on each call, so this class keeps no instance between
     * fetches.
     */
    override suspend fun fetchWeather(address: Address): WeatherWidget =
        WeatherWidgetRepository().fetchWeatherForAddress(address)
}
