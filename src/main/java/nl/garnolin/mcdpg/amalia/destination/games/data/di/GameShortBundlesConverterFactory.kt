/*
 * Builds a GameShortBundlesConverter for Koin from a GameShortBundleConverter resolved in the
 * calling scope; the parameters are ignored.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameShortBundleConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameShortBundlesConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class GameShortBundlesConverterFactory : (Scope, ParametersHolder) -> GameShortBundlesConverter {
    /**
     * Resolution walks three levels: bundles, then single bundle, then GameListItemConverter, then
     * ImageConverter, through this package's factories.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GameShortBundlesConverter =
        GameShortBundlesConverter(
            scope.get<GameShortBundleConverter>()
        )
}
