package nl.garnolin.mcdpg.amalia.network

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings
import okhttp3.Interceptor

/**
 * The environments of the API and ad back ends, and the OkHttp interceptors that every SDK client
 * gets first.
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
        var networkInterceptors: List<Interceptor> = emptyList()

        fun build(): AmaliaNetworkSettings = AmaliaNetworkSettings(apiEnvironment, adsEnvironment, networkInterceptors)
    }
}
