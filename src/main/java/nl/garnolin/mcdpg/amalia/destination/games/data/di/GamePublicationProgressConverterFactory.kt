package nl.garnolin.mcdpg.amalia.destination.games.data.di

import i40.a_2
import i40.b
import kotlin.jvm.internal.Lambda
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationProgressConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameStatusDataConverter

/**
 * The factory of the GamePublicationProgressConverter.
 *
 * @constructor Create empty Game publication progress converter factory
 */
internal class GamePublicationProgressConverterFactory : Lambda<Any>(2), Function2<a_2, f40.a_2, Any> {
    /**
     * Lambda arity 2 matches Function2. Only scope is used, to fetch the GameStatusDataConverter
     * this converter is constructed with.
     */
    override fun invoke(scope: a_2, parameters: f40.a_2): Any {
        val converter: GameStatusDataConverter = scope.b(GameStatusDataConverter::class, null, null) as GameStatusDataConverter
        return GamePublicationProgressConverter(converter)
    }
}
