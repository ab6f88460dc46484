/*
 * Builds a HomeNewsItemDimensionsThemeData.Factory from the home page screen-size dimension
 * provider. HomeNewsItemsThemeDefinition resolves the resulting factory as one of its three
 * dependencies.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeNewsItemDimensionsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.HomePageScreenSizeDimensionProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin module definition for [HomeNewsItemDimensionsThemeData.Factory].
 */
class HomeNewsItemDimensionsDefinition : (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Each call yields a new factory that wraps the provider returned by the scope.
        val provider = scope.get<HomePageScreenSizeDimensionProvider>()
        return HomeNewsItemDimensionsThemeData.Factory(provider)
    }
}
