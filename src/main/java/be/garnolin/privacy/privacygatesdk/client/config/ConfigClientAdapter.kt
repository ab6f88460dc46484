/*
 * Retrofit GET of the config JSON; the leading slash drops any base-URL path.
 */
package be.garnolin.privacy.privacygatesdk.client.config

import retrofit2.http.GET

interface ConfigClientAdapter {
    @GET("/sdk-config/android.json")
    suspend fun fetchConfig(): FetchConfigResponse
}
