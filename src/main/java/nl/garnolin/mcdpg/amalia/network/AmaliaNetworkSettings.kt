package nl.garnolin.mcdpg.amalia.network

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings
import app.config.serverUrl
import okhttp3.Interceptor

/**
 * The environments of the API and ad back ends, and the OkHttp interceptors that every SDK client
 * gets first: unless the setup names others, the one that points each request at the app.server setting as
 * it stands then (app.config.serverUrl), so that a client built at the SDK's install follows it later too.
 */
class AmaliaNetworkSettings(
    val apiEnvironment: AmaliaEnvironment,
    val adsEnvironment: AmaliaEnvironment,
    val networkInterceptors: List<Interceptor>,
) : AmaliaModuleSettings {

    @AmaliaModuleDsl
    class Builder {
        var apiEnvironment: AmaliaEnvironment = AmaliaEnvironment.Production
        var adsEnvironment: AmaliaEnvironment = AmaliaEnvironment.Production
        var networkInterceptors: List<Interceptor> = listOf(Interceptor { it.proceed(it.request().newBuilder().url(serverUrl(it.request().url.toString())).build()) })

        fun build(): AmaliaNetworkSettings = AmaliaNetworkSettings(apiEnvironment, adsEnvironment, networkInterceptors)
    }
}
