package nl.garnolin.mcdpg.amalia.destination.games.data.di

import i40.a_2
import kotlin.jvm.internal.Lambda
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationProgressEntityConverter

/**
 * The factory of the GamePublicationProgressEntityConverter.
 *
 * @constructor Create empty Game publication progress entity converter factory
 */
internal class GamePublicationProgressEntityConverterFactory : Lambda<Any>(2), Function2<a_2, f40.a_2, Any> {
    /**
     * No dependencies are looked up, so every invoke returns a new
     * GamePublicationProgressEntityConverter and ignores parameters.
     */
    override fun invoke(scope: a_2, parameters: f40.a_2): Any {
        return GamePublicationProgressEntityConverter()
    }
}
