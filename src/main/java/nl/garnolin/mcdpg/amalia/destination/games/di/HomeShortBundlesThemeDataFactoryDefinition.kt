/*
 * Provides a Koin-style definition function that returns a
 * HomeShortBundlesDimensionsThemeData.Factory wrapping the HomePageScreenSizeDimensionProvider
 * obtained through the scope, ignoring the passed parameters.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import i40.b

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeShortBundlesDimensionsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.HomePageScreenSizeDimensionProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class HomeShortBundlesThemeDataFactoryDefinition : (Scope, ParametersHolder) -> HomeShortBundlesDimensionsThemeData.Factory {

    override fun invoke(scope: Scope, it: ParametersHolder): HomeShortBundlesDimensionsThemeData.Factory {
        // The `as` cast throws ClassCastException when scope.b yields some other type, so a type
        // mismatch fails here, before the factory is constructed.
        val pageScreenSizeDimensionProvider: HomePageScreenSizeDimensionProvider =
            scope.b(HomePageScreenSizeDimensionProvider::class, null, null) as HomePageScreenSizeDimensionProvider
        return HomeShortBundlesDimensionsThemeData.Factory(pageScreenSizeDimensionProvider)
    }
}
