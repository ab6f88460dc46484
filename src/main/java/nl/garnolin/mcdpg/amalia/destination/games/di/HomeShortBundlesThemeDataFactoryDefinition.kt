package nl.garnolin.mcdpg.amalia.destination.games.di

import i40.a_2
import i40.b

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeShortBundlesDimensionsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.HomePageScreenSizeDimensionProvider

/**
 * Each call builds a new HomeShortBundlesDimensionsThemeData.Factory around the page screen size
 * dimension provider obtained from the first argument.
 */
class HomeShortBundlesThemeDataFactoryDefinition : (a_2, f40.a_2) -> HomeShortBundlesDimensionsThemeData.Factory {

    override fun invoke(factory: a_2, it: f40.a_2): HomeShortBundlesDimensionsThemeData.Factory {
        val pageScreenSizeDimensionProvider: HomePageScreenSizeDimensionProvider =
            factory.b(HomePageScreenSizeDimensionProvider::class, null, null) as HomePageScreenSizeDimensionProvider
        return HomeShortBundlesDimensionsThemeData.Factory(pageScreenSizeDimensionProvider)
    }
}
