/*
 * Creates a GameFeaturedConverter, passing it the GameListConverter resolved from the Koin scope.
 * Nothing else is looked up, and the parameters holder is left unused, so callers need not supply
 * any.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameFeaturedConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameListConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GameFeaturedConverterFactory :
    (Scope, ParametersHolder) -> Any? {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? = GameFeaturedConverter(
        gameListConverter = scope.get<GameListConverter>()
    )
}
