/*
 * Supplies a new GamePublicationMemoryCache each time it is invoked, without touching the scope or
 * the parameters.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache.GamePublicationMemoryCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GamePublicationMemoryCacheSingle :
    (Scope, ParametersHolder) -> Any? {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? = GamePublicationMemoryCache()
}
