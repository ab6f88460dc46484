/*
 * Builds a GameListItemConverter for Koin from an ImageConverter resolved in the calling scope,
 * ignoring parameters.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameListItemConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.ImageConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class GameListItemConverterFactory : (Scope, ParametersHolder) -> GameListItemConverter {
    /**
     * GameBundleConverterFactory and GameShortBundleConverterFactory both request this converter,
     * so its ImageConverter sits under both bundle converters.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GameListItemConverter =
        GameListItemConverter(
            scope.get<ImageConverter>()
        )
}
