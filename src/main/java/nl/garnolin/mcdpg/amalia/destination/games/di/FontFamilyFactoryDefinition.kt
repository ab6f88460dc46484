/*
 * Creates a FontFamilyFactory for Koin with no dependencies, so the scope is not consulted.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.FontFamilyFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FontFamilyFactoryDefinition : (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // The CTA and news-item theme definitions resolve this type from the scope.
        return FontFamilyFactory()
    }
}
