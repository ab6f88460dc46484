/*
 * Builds a GameDestinationPlayerThemeProvider from a Koin scope. It resolves the context, the
 * games player settings and a font family factory from that scope and passes only the settings'
 * theme data on.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.di

import android.content.Context

import nl.garnolin.mcdpg.amalia.destination.games.player.AmaliaDestinationGamesPlayerSettings
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme.GameDestinationPlayerThemeProvider

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("MaxLineLength")
internal object GameDestinationPlayerThemeProviderFactory : (Scope, ParametersHolder) -> GameDestinationPlayerThemeProvider {

    /**
     * Koin calls this with the resolving scope and the caller's parameters. The parameters are
     * ignored, so every dependency comes from the scope, and a type with no unqualified
     * registration makes its get fail.
     */
    override fun invoke(factory: Scope, parameters: ParametersHolder): GameDestinationPlayerThemeProvider {
        // The arguments go in the order context, theme data, font factory. This order must match
        // the provider's constructor, since none of them is passed by name.
        return GameDestinationPlayerThemeProvider(
            factory.get(
                clazz = Context::class,
                qualifier = null,
                parameters = null,
            ) as Context,
            (
                factory.get(
                    clazz = AmaliaDestinationGamesPlayerSettings::class,
                    qualifier = null,
                    parameters = null,
                ) as AmaliaDestinationGamesPlayerSettings
                ).themeData,
            factory.get(
                clazz = FontFamilyFactory::class,
                qualifier = null,
                parameters = null,
            ) as FontFamilyFactory,
        )
    }
}
