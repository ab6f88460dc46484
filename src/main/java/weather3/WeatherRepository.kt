package weather3

import com.zenvafen.core.model.data.WeatherWidget
import address.Address2 as Address

/**
 * Weather data access contract.
 */
interface WeatherRepository {
    /**
     * Fetches the weather information for the supplied [address].
     */
    suspend fun fetchWeather(address: Address): WeatherWidget
}
