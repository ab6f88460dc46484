/*
 * Builds a GamePublicationResultConverter for Koin from a GameStatusDataConverter resolved in the
 * calling scope; the parameters are unused.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationResultConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameStatusDataConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class GamePublicationResultConverterFactory : (Scope, ParametersHolder) -> GamePublicationResultConverter {
    /**
     * In the package's own factory, the status converter takes no arguments, so this chain stops
     * one level down.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GamePublicationResultConverter =
        GamePublicationResultConverter(
            scope.get<GameStatusDataConverter>()
        )
}
