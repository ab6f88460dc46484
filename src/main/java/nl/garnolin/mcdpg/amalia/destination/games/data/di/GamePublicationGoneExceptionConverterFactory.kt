/*
 * Creates a GamePublicationGoneExceptionConverter with no dependencies, so neither the scope nor
 * the parameters are read.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationGoneExceptionConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class GamePublicationGoneExceptionConverterFactory : (Scope, ParametersHolder) -> GamePublicationGoneExceptionConverter {
    /**
     * A new converter is constructed on every invocation.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GamePublicationGoneExceptionConverter =
        GamePublicationGoneExceptionConverter()
}
