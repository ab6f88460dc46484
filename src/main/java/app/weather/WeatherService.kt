package app.weather

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import location.LocationHelper
import weather3.WeatherRepository

/** Fetches the weather for each address that the device's location resolves to. */
class WeatherService(private val repository: WeatherRepository) {

    fun weatherFlow(context: Context): Flow<WeatherData> =
        LocationHelper().observeAddress(context)
            .filterNotNull()
            .map { address -> WeatherData(repository.fetchWeather(address).location, address) }
}
