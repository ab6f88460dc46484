/*
 * Creates a GamePublicationConverter, giving it the ImageConverter from the Koin scope, which is
 * the same ImageConverter type that GameDetailsConverterFactory resolves. The parameters holder
 * plays no part.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.ImageConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GamePublicationConverterFactory :
    (Scope, ParametersHolder) -> Any? {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? = GamePublicationConverter(
        imageConverter = scope.get<ImageConverter>()
    )
}
