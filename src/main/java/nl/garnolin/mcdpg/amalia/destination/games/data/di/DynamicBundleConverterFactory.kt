/*
 * Builds a new DynamicBundleConverter on each invoke and returns it as Any. The converter wraps a
 * GameListItemConverter obtained through scope.b.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import i40.b
import kotlin.jvm.internal.Lambda
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.DynamicBundleConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameListItemConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DynamicBundleConverterFactory : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // A failed cast, including a null result, throws here before the bundle converter is
        // constructed.
        val converter: GameListItemConverter = scope.b(GameListItemConverter::class, null, null) as GameListItemConverter
        return DynamicBundleConverter(converter)
    }
}
