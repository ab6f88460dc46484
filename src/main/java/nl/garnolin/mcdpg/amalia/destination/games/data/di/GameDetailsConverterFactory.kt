/*
 * Creates a GameDetailsConverter for the container, handing it an ImageConverter and the
 * AmaliaDestinationGamesDataSettings, both taken from the Koin scope.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataSettings
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameDetailsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.ImageConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GameDetailsConverterFactory :
    (Scope, ParametersHolder) -> Any? {
    /**
     * Both lookups run on every call, so each converter gets whatever settings object the scope
     * returns at that moment.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? = GameDetailsConverter(
        imageConverter = scope.get<ImageConverter>(),
        settings = scope.get<AmaliaDestinationGamesDataSettings>()
    )
}
