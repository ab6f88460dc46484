package nl.garnolin.mcdpg.amalia.destination.games.data.di

import i40.a_2
import i40.b
import kotlin.jvm.internal.Lambda
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.DynamicTouchPointConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.DynamicTouchPointsConverter

/**
 * Wraps a DynamicTouchPointConverter, which DynamicTouchPointConverterFactory builds from a
 * DynamicBundleConverter.
 */
class DynamicTouchPointsConverterFactory : Lambda<Any>(2), Function2<a_2, f40.a_2, Any> {
    override fun invoke(scope: a_2, parameters: f40.a_2): Any {
        val converter: DynamicTouchPointConverter = scope.b(DynamicTouchPointConverter::class, null, null) as DynamicTouchPointConverter
        return DynamicTouchPointsConverter(converter)
    }
}
