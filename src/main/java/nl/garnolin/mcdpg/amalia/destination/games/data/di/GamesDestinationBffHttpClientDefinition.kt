/*
 * Produces the AmaliaBffHttpClient for the games destination. It builds a
 * GamesDestinationBffHttpClientProvider from the client factory, the BFF environment provider and
 * a brand header interceptor, then asks that provider for the client.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.bff.network.client.http.AmaliaBffHttpClient
import nl.garnolin.mcdpg.amalia.bff.network.client.http.AmaliaBffHttpClientFactory
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesDestinationBffBrandHeaderInterceptor
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesDestinationBffHttpClientProvider
import nl.garnolin.mcdpg.amalia.destination.games.data.network.environment.BffEnvironmentProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GamesDestinationBffHttpClientDefinition : (Scope, ParametersHolder) -> AmaliaBffHttpClient {
    /**
     * The provider is built on every call and dropped once getBffHttpClient returns, so only the
     * client leaves this function. Whether separate calls share one client is decided by the
     * provider.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AmaliaBffHttpClient =
        GamesDestinationBffHttpClientProvider(
            bffHttpClientFactory = scope.get<AmaliaBffHttpClientFactory>(),
            bffEnvironmentProvider = scope.get<BffEnvironmentProvider>(),
            brandHeaderInterceptor = scope.get<GamesDestinationBffBrandHeaderInterceptor>()
        ).getBffHttpClient()
}
