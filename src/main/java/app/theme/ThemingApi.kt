/*
 * Retrofit GET on the theme path, returning the body as an untyped map.
 */
package app.theme

import retrofit2.http.GET

interface ThemingApi {
    @GET("theme")
    suspend fun fetchTheme(): Map<String, Any>
}
