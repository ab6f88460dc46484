/*
 * Builds a DynamicTouchPointsRepository from three dependencies resolved out of the Koin scope:
 * the DynamicTouchPoints part of the games BFF API, an in-memory cache and a converter.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache.DynamicTouchPointsMemoryCache
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.DynamicTouchPointsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.DynamicTouchPointsRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesDestinationBffApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DynamicTouchPointsRepositoryFactory :
    (Scope, ParametersHolder) -> Any? {
    /**
     * The cache is fetched from the scope rather than created here, so the repository gets
     * whatever cache instance the scope returns for that type.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? =
        DynamicTouchPointsRepository(
            api = scope.get<GamesDestinationBffApi.DynamicTouchPoints>(),
            cache = scope.get<DynamicTouchPointsMemoryCache>(),
            converter = scope.get<DynamicTouchPointsConverter>()
        )
}
