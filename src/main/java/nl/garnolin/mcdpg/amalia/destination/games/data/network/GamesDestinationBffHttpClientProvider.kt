/*
 * Builds the games BFF's HTTP client from the environment's base URL, with a configurer that
 * carries the brand header interceptor.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.network

import nl.garnolin.mcdpg.amalia.bff.network.client.http.AmaliaBffHttpClient
import nl.garnolin.mcdpg.amalia.bff.network.client.http.AmaliaBffHttpClientFactory
import nl.garnolin.mcdpg.amalia.destination.games.data.network.environment.BffEnvironmentProvider

/**
 * The games BFF's client: the environment's base URL, with the brand header on every request.
 */
internal class GamesDestinationBffHttpClientProvider(
    private val bffHttpClientFactory: AmaliaBffHttpClientFactory,
    private val bffEnvironmentProvider: BffEnvironmentProvider,
    private val brandHeaderInterceptor: GamesDestinationBffBrandHeaderInterceptor,
) {
    /**
     * Each call asks the factory for a new client. Nothing here keeps it, so callers that need a
     * single instance must hold on to the result.
     */
    fun getBffHttpClient(): AmaliaBffHttpClient =
        bffHttpClientFactory.create(bffEnvironmentProvider.baseUrl, BrandHeaderClientConfigurer(brandHeaderInterceptor))
}
