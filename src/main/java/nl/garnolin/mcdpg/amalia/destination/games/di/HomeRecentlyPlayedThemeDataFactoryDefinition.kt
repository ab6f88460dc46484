/*
 * Supplies a Koin-style definition function: given a Scope and ParametersHolder, it builds a
 * HomeRecentlyPlayedThemeData.Factory around a dimensions factory obtained through the scope call.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import i40.b

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeRecentlyPlayedDimensionsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeRecentlyPlayedThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class HomeRecentlyPlayedThemeDataFactoryDefinition : (Scope, ParametersHolder) -> HomeRecentlyPlayedThemeData.Factory {

    override fun invoke(scope: Scope, it: ParametersHolder): HomeRecentlyPlayedThemeData.Factory {
        // The `as` cast throws ClassCastException if scope.b returns anything other than a
        // HomeRecentlyPlayedDimensionsThemeData.Factory; the ParametersHolder argument is never
        // read.
        val factoryDimensions: HomeRecentlyPlayedDimensionsThemeData.Factory =
            scope.b(HomeRecentlyPlayedDimensionsThemeData.Factory::class, null, null) as HomeRecentlyPlayedDimensionsThemeData.Factory
        return HomeRecentlyPlayedThemeData.Factory(factoryDimensions)
    }
}
