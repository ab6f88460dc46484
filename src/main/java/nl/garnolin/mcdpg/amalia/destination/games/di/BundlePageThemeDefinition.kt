/*
 * Builds a BundlePageThemeData.Factory for Koin by resolving the bundle page screen-size dimension
 * provider from the given scope and passing it to the factory's constructor.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.BundlePageScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.BundlePageThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin module definition for [BundlePageThemeData.Factory].
 */
class BundlePageThemeDefinition : (Scope, ParametersHolder) -> Any {

    /**
     * Each call returns a new Factory, and the Any return type means the compiler does not check
     * it against the type Koin binds it to.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val screenSizeDimensionProvider = scope.get<BundlePageScreenSizeDimensionProvider>()
        return BundlePageThemeData.Factory(screenSizeDimensionProvider)
    }
}
