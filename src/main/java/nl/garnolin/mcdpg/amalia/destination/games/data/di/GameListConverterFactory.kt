/*
 * Creates a GameListConverter around a GameListItemConverter resolved from the Koin scope.
 * GameListConverter is the same type that the featured and playlists converter factories ask the
 * scope for.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameListConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameListItemConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GameListConverterFactory :
    (Scope, ParametersHolder) -> Any? {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? = GameListConverter(
        gameListItemConverter = scope.get<GameListItemConverter>()
    )
}
