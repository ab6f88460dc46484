/*
 * Supplies a new RecentlyPlayedOptionItemMemoryCache each time it is invoked, and reads neither
 * the scope nor the parameters.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache.RecentlyPlayedOptionItemMemoryCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RecentlyPlayedOptionItemMemoryCacheSingle :
    (Scope, ParametersHolder) -> Any? {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? = RecentlyPlayedOptionItemMemoryCache()
}
