/*
 * Builds a GameBundleConverter for Koin from a GameListItemConverter resolved in the calling
 * scope; the passed parameters are ignored.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameBundleConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameListItemConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class GameBundleConverterFactory : (Scope, ParametersHolder) -> GameBundleConverter {
    /**
     * Resolution happens on each call, so a missing GameListItemConverter definition fails here.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GameBundleConverter =
        GameBundleConverter(
            scope.get<GameListItemConverter>()
        )
}
