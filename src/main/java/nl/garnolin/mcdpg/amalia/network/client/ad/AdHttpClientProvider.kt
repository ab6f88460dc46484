/*
 * Constructing this class builds one AmaliaHttpClient for the advertising API. The base URL comes
 * from the environment provider. The factory makes a Ktor client whose OkHttp builder gets the
 * target API key interceptor and whose content negotiation uses the given Json.
 */
package nl.garnolin.mcdpg.amalia.network.client.ad

import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaKtorClientFactory
import nl.garnolin.mcdpg.amalia.network.environment.EnvironmentProvider
import nl.garnolin.mcdpg.amalia.network.interceptor.TargetApiKeyInterceptor
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings

internal class AdHttpClientProvider(
    apiKeyInterceptor: TargetApiKeyInterceptor,
    environmentProvider: EnvironmentProvider,
    ktorClientFactory: AmaliaKtorClientFactory,
    sdkSettings: AmaliaSdkSettings,
    json: Json
) {
    val httpClient: AmaliaHttpClient

    init {
        // Reading advertising runs its lazy lookup, which follows the ads environment setting, not
        // the API one.
        val baseUrl = environmentProvider.advertising
        val client = ktorClientFactory.createClient(
            okHttpClientBuilderConfiguration = {
                addInterceptor(apiKeyInterceptor)
            },
            contentNegotiationConfiguration = {
                json(json)
            }
        )
        
        httpClient = AmaliaHttpClient(
            baseUrl = baseUrl,
            ktorClient = client,
            installSettings = sdkSettings,
        )
    }
}
