/*
 * Loads weather widget data from the backend through Retrofit. fetchWeatherForAddress trims the
 * address and passes it to fetchWeather, which picks one of the two WeatherApi endpoints. A fresh
 * API proxy is built for each request.
 */
package weather

import address.Address2
import app.di.network.ApiConfig
import com.zenvafen.core.model.data.WeatherWidget
import api.RetrofitFactory
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Keeps no state between calls.
 */
internal class WeatherWidgetRepository internal constructor() {

    private fun createApi(): WeatherApi = RetrofitFactory
        .buildSharedRetrofit(ApiConfig.DefaultConfig())
        .create(WeatherApi::class.java)

    /**
     * A null or empty value in either field uses the unlocated endpoint, e.g. country "BE" with
     * postal code "" calls getWeather.
     */
    private suspend fun fetchWeather(
        countryCode: String?,
        postalCode: String?,
    ): WeatherWidget = if (countryCode.isNullOrEmpty() || postalCode.isNullOrEmpty()) {
        createApi().getWeather()
    } else {
        createApi().getWeatherByLocation(countryCode, postalCode)
    }

    // Only the first four characters of the postal code are sent.
    suspend fun fetchWeatherForAddress(
        address: Address2?,
    ): WeatherWidget = WeatherWidgetRepository().fetchWeather(
        countryCode = address?.countryCode,
        postalCode = address?.postalCode?.take(4)
    )

    /**
     * Retrofit generates the implementation; a failed HTTP call surfaces as a thrown exception
     * from these suspend functions.
     */
    interface WeatherApi {

        // Both path values are URL-encoded by Retrofit before being placed in the path.
        @GET("widget/weather/{countryCode}/{postalCode}")
        suspend fun getWeatherByLocation(
            @Path("countryCode") countryCode: String,
            @Path("postalCode") postalCode: String,
        ): WeatherWidget

        @GET("widget/weather")
        suspend fun getWeather(): WeatherWidget

    }
}
