/*
 * Returns a fresh GamePublicationResultEntityConverter on every invoke. Its constructor takes no
 * arguments, so nothing is looked up in the scope.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import kotlin.jvm.internal.Lambda
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationResultEntityConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GamePublicationResultEntityConverterFactory : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return GamePublicationResultEntityConverter()
    }
}
