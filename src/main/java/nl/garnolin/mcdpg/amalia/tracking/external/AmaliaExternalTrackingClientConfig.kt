package nl.garnolin.mcdpg.amalia.tracking.external

import okhttp3.OkHttpClient

/**
 * OkHttp (Ktor Android) client config for external tracking API.
 */
internal object AmaliaExternalTrackingClientConfig : (OkHttpClient.Builder) -> Unit {
    override fun invoke(builder: OkHttpClient.Builder) {
        // With no HTTP cache, every tracking hit goes to the server.
        builder.cache(null)
        builder.followRedirects(true)
    }
}
