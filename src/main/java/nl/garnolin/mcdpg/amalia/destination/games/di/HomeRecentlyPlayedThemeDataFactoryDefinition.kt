package nl.garnolin.mcdpg.amalia.destination.games.di

import i40.a_2
import i40.b

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeRecentlyPlayedDimensionsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeRecentlyPlayedThemeData

/**
 * Each call builds a new HomeRecentlyPlayedThemeData.Factory, wired to the dimensions factory
 * obtained from the first argument.
 */
class HomeRecentlyPlayedThemeDataFactoryDefinition : (a_2, f40.a_2) -> HomeRecentlyPlayedThemeData.Factory {

    override fun invoke(factory: a_2, it: f40.a_2): HomeRecentlyPlayedThemeData.Factory {
        val factoryDimensions: HomeRecentlyPlayedDimensionsThemeData.Factory =
            factory.b(HomeRecentlyPlayedDimensionsThemeData.Factory::class, null, null) as HomeRecentlyPlayedDimensionsThemeData.Factory
        return HomeRecentlyPlayedThemeData.Factory(factoryDimensions)
    }
}
