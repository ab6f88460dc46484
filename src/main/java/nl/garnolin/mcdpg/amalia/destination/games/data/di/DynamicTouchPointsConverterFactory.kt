/*
 * Wraps a DynamicTouchPointConverter in a new DynamicTouchPointsConverter on each invoke.
 * DynamicTouchPointConverterFactory constructs that type from a DynamicBundleConverter, and
 * DynamicBundleConverterFactory constructs that one from a GameListItemConverter.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import i40.b
import kotlin.jvm.internal.Lambda
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.DynamicTouchPointConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.DynamicTouchPointsConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DynamicTouchPointsConverterFactory : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val converter: DynamicTouchPointConverter = scope.b(DynamicTouchPointConverter::class, null, null) as DynamicTouchPointConverter
        return DynamicTouchPointsConverter(converter)
    }
}
