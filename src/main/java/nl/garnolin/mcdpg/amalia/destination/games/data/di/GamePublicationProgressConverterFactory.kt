/*
 * Creates a new GamePublicationProgressConverter on each invoke and passes it the
 * GameStatusDataConverter returned by scope.b, after casting it. This converter type is one of the
 * progress repository factory's dependencies. Unlike the entity converter's factory, which needs
 * nothing, this factory needs another converter.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import i40.b
import kotlin.jvm.internal.Lambda
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationProgressConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameStatusDataConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The factory of the GamePublicationProgressConverter.
 *
 * @constructor Create empty Game publication progress converter factory
 */
internal class GamePublicationProgressConverterFactory : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val converter: GameStatusDataConverter = scope.b(GameStatusDataConverter::class, null, null) as GameStatusDataConverter
        return GamePublicationProgressConverter(converter)
    }
}
