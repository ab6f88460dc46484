/*
 * Creates a HomeShortBundlesThemeData.Factory around a HomeShortBundlesDimensionsThemeData.Factory
 * resolved from the scope. This follows the same two-step dimensions-then-theme arrangement as the
 * featured theme.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeShortBundlesDimensionsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeShortBundlesThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin module definition for [HomeShortBundlesThemeData.Factory].
 */
class HomeShortBundlesThemeDefinition : (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Koin's get throws here if the dimensions factory is not defined in the scope.
        val factory = scope.get<HomeShortBundlesDimensionsThemeData.Factory>()
        return HomeShortBundlesThemeData.Factory(factory)
    }
}
