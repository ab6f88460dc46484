/*
 * Creates a HomeFeaturedThemeData.Factory around the featured dimensions factory, which
 * HomeFeaturedDimensionsDefinition builds from the home page screen-size provider.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeFeaturedDimensionsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeFeaturedThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin module definition for [HomeFeaturedThemeData.Factory].
 */
class HomeFeaturedThemeDefinition : (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // A HomeFeaturedDimensionsThemeData.Factory definition must be reachable from this scope,
        // or Koin's get throws here.
        val dimensionsFactory = scope.get<HomeFeaturedDimensionsThemeData.Factory>()
        return HomeFeaturedThemeData.Factory(dimensionsFactory)
    }
}
