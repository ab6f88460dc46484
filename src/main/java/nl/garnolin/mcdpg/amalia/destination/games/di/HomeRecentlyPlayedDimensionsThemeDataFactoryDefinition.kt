/*
 * Supplies Koin with a HomeRecentlyPlayedDimensionsThemeData.Factory, taking its one dependency
 * from the scope and ignoring any parameters given at resolution.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeRecentlyPlayedDimensionsThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Defines the [HomeRecentlyPlayedDimensionsThemeData.Factory] as factory.
 * Creates the instance via the constructor.
 */
object HomeRecentlyPlayedDimensionsThemeDataFactoryDefinition :
    Function2<Scope, ParametersHolder, HomeRecentlyPlayedDimensionsThemeData.Factory> {
    /**
     * The single get() is typed by the constructor parameter, so that type must be registered in
     * this scope or a parent it links to, otherwise creation throws.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): HomeRecentlyPlayedDimensionsThemeData.Factory =
        HomeRecentlyPlayedDimensionsThemeData.Factory(
            scope.get(),
        )
}
