/*
 * Supplies Koin with a DetailPageThemeData.Factory built around the detail page screen-size
 * dimension provider resolved from the calling scope.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.DetailPageScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.DetailPageThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin module definition for [DetailPageThemeData.Factory].
 */
class DetailPageThemeDefinition : (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // This is resolved from the scope on each call, so the factory wraps whichever provider
        // instance that scope returns.
        val screenSizeDimensionProvider = scope.get<DetailPageScreenSizeDimensionProvider>()
        return DetailPageThemeData.Factory(screenSizeDimensionProvider)
    }
}
