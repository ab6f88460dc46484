/*
 * Builds a HomeFeaturedDimensionsThemeData.Factory from the home page screen-size dimension
 * provider. HomeFeaturedThemeDefinition then resolves this factory, so it sits one step below the
 * featured theme in the chain.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeFeaturedDimensionsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.HomePageScreenSizeDimensionProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin module definition for [HomeFeaturedDimensionsThemeData.Factory].
 */
class HomeFeaturedDimensionsDefinition : (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // The news-item dimensions and playlists definitions resolve this same provider type.
        val provider = scope.get<HomePageScreenSizeDimensionProvider>()
        return HomeFeaturedDimensionsThemeData.Factory(provider)
    }
}
