/*
 * Assembles a HomeNewsItemsThemeData.Factory for Koin from three scoped dependencies: font
 * families, colors, and the news-item dimensions factory that HomeNewsItemDimensionsDefinition
 * builds.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeNewsItemDimensionsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeNewsItemsThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin module definition for [HomeNewsItemsThemeData.Factory].
 */
class HomeNewsItemsThemeDefinition : (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // The lookups run in this order, so a missing font family definition fails before the
        // other two are tried.
        val fontFamilyFactory = scope.get<FontFamilyFactory>()
        val colorFactory = scope.get<ColorFactory>()
        val dimensionsFactory = scope.get<HomeNewsItemDimensionsThemeData.Factory>()

        // This constructor takes fonts before colors, which is the reverse of the order
        // CtaThemeData.Factory uses.
        return HomeNewsItemsThemeData.Factory(fontFamilyFactory, colorFactory, dimensionsFactory)
    }
}
