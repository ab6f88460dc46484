/*
 * Supplies a new DynamicTouchPointsMemoryCache each time it is invoked, and reads neither the
 * scope nor the parameters.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache.DynamicTouchPointsMemoryCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DynamicTouchPointsMemoryCacheSingle :
    (Scope, ParametersHolder) -> Any? {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? = DynamicTouchPointsMemoryCache()
}
