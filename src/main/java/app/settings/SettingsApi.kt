package app.settings

import retrofit2.http.GET

/**
 * The settings' service of the mobile API, built by app.di.network.ApiServiceProvider.
 */
interface SettingsApi {
    // The terms of use page (TermOfUseFragment).
    @GET("settings/terms-of-use")
    suspend fun getTermOfUse(): TermOfUseInfo
}

/** The terms of use as HTML. */
data class TermOfUseInfo(val html: String)
