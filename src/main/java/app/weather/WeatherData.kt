package app.weather

import address.Address2
import com.zenvafen.core.model.data.WeatherWidget

/** The weather for the device's place, with the address that it was fetched for. */
data class WeatherData(
    val location: WeatherWidget.Location?,
    val address: Address2?,
)
