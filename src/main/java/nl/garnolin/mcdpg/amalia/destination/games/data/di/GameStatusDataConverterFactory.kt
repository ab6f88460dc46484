/*
 * Creates a GameStatusDataConverter that needs no dependencies, so the scope and parameters are
 * unused.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameStatusDataConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class GameStatusDataConverterFactory : (Scope, ParametersHolder) -> GameStatusDataConverter {
    /**
     * A fresh instance is returned per call.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GameStatusDataConverter = GameStatusDataConverter()
}
