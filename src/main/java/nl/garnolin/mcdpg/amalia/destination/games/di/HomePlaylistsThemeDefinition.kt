/*
 * Provides Koin with a HomePlaylistsThemeData.Factory built directly on the home page screen-size
 * dimension provider. It uses no intermediate dimensions factory, unlike the featured and
 * news-item themes.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomePlaylistsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.HomePageScreenSizeDimensionProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin module definition for [HomePlaylistsThemeData.Factory].
 */
class HomePlaylistsThemeDefinition : (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // The provider is resolved anew from the given scope on each call.
        val dimensionProvider = scope.get<HomePageScreenSizeDimensionProvider>()
        return HomePlaylistsThemeData.Factory(dimensionProvider)
    }
}
