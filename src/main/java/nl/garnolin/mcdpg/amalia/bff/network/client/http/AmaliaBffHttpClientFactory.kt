/*
 * Builds one BFF client per call: a new Ktor client from the SDK factory with the BFF JSON format
 * installed for content negotiation, paired with the base URL as given.
 */
package nl.garnolin.mcdpg.amalia.bff.network.client.http

import io.ktor.serialization.kotlinx.json.json
import nl.garnolin.mcdpg.amalia.bff.network.client.serializer.AmaliaBffNetworkClientJsonProvider
import nl.garnolin.mcdpg.amalia.network.client.AmaliaKtorClientFactory
import okhttp3.OkHttpClient

/**
 * Builds [AmaliaBffHttpClient]s on the SDK's Ktor client (HTTP errors as exceptions), reading JSON
 * with the BFF's [AmaliaBffNetworkClientJsonProvider].
 */
public class AmaliaBffHttpClientFactory(
    private val ktorClientFactory: AmaliaKtorClientFactory,
    private val jsonProvider: AmaliaBffNetworkClientJsonProvider,
) {
    /**
     * The OkHttp block defaults to doing nothing, so callers add interceptors or timeouts only
     * when they need them.
     */
    public fun create(baseUrl: String, okHttpClientBuilderConfiguration: OkHttpClient.Builder.() -> Unit = {}): AmaliaBffHttpClient =
        AmaliaBffHttpClient(
            ktorClient = ktorClientFactory.createClient(
                okHttpClientBuilderConfiguration = okHttpClientBuilderConfiguration,
                contentNegotiationConfiguration = { json(jsonProvider.json) },
            ),
            baseUrl = baseUrl,
        )
}
