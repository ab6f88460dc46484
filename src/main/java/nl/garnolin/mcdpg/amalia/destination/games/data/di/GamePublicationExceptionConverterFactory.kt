/*
 * Creates a GamePublicationExceptionConverter from two converters resolved in the Koin scope: the
 * BFF typed HTTP error converter and a GamePublicationGoneExceptionConverter.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.bff.network.client.converter.AmaliaBffResponseHttpErrorTypedConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationExceptionConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationGoneExceptionConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GamePublicationExceptionConverterFactory :
    (Scope, ParametersHolder) -> Any? {
    /**
     * If either converter has no definition in the scope, scope.get throws and no converter is
     * built.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? =
        GamePublicationExceptionConverter(
            amaliaBffResponseHttpErrorTypedConverter = scope.get<AmaliaBffResponseHttpErrorTypedConverter>(),
            gamePublicationGoneExceptionConverter = scope.get<GamePublicationGoneExceptionConverter>()
        )
}
