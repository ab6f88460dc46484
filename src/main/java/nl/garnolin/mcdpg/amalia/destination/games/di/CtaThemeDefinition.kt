/*
 * Creates a CtaThemeData.Factory for Koin, resolving a ColorFactory and a FontFamilyFactory from
 * the scope and handing both to the factory constructor in that order.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.cta.CtaThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin module definition for [CtaThemeData.Factory].
 */
class CtaThemeDefinition : (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Both lookups run on every invocation, and a missing definition for either makes Koin's
        // get throw before the factory is built.
        val colorFactory = scope.get<ColorFactory>()
        val fontFamilyFactory = scope.get<FontFamilyFactory>()
        return CtaThemeData.Factory(colorFactory, fontFamilyFactory)
    }
}
