/*
 * Builds a GameShortBundleConverter for Koin from a GameListItemConverter resolved in the calling
 * scope, ignoring parameters.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameListItemConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameShortBundleConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class GameShortBundleConverterFactory : (Scope, ParametersHolder) -> GameShortBundleConverter {
    /**
     * It shares the GameListItemConverter dependency with GameBundleConverter, so a change to list
     * item conversion reaches both bundle shapes.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GameShortBundleConverter =
        GameShortBundleConverter(
            scope.get<GameListItemConverter>()
        )
}
