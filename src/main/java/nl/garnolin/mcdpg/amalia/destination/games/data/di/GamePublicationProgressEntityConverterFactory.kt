package nl.garnolin.mcdpg.amalia.destination.games.data.di

import kotlin.jvm.internal.Lambda
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationProgressEntityConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The factory of the GamePublicationProgressEntityConverter.
 *
 * @constructor Create empty Game publication progress entity converter factory
 */
internal class GamePublicationProgressEntityConverterFactory : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    /**
     * No dependencies are looked up, so every invoke returns a new
     * GamePublicationProgressEntityConverter and ignores parameters.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return GamePublicationProgressEntityConverter()
    }
}
