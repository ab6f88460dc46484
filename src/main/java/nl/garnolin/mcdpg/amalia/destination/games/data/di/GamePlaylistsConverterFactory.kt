/*
 * Creates a GamePlaylistsConverter, giving it the GameListConverter resolved from the Koin scope,
 * which is the same dependency the featured converter factory uses. The parameters are ignored.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameListConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePlaylistsConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GamePlaylistsConverterFactory :
    (Scope, ParametersHolder) -> Any? {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? = GamePlaylistsConverter(
        gameListConverter = scope.get<GameListConverter>()
    )
}
