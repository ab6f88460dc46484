package app.remote

import okhttp3.ResponseBody
import retrofit2.http.GET

/**
 * The remote app configuration service, built by app.di.network.ApiServiceProvider: the app's
 * configuration as JSON text.
 */
interface ConfigApi {
    @GET("android")
    suspend fun fetchConfig(): ResponseBody
}
