package nl.garnolin.mcdpg.amalia.destination.games.data.di

import i40.a_2
import i40.b
import kotlin.jvm.internal.Lambda
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.DynamicBundleConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.DynamicTouchPointConverter

/**
 * Factory for creating [DynamicTouchPointConverter] instances.
 *
 * This factory provides a way to obtain a [DynamicTouchPointConverter] with its
 * necessary dependency (a [DynamicBundleConverter]) injected.
 */
class DynamicTouchPointConverterFactory : Lambda<Any>(2), Function2<a_2, f40.a_2, Any> {
    /**
     * Middle of the chain by type: it takes the DynamicBundleConverter and yields the
     * DynamicTouchPointConverter that DynamicTouchPointsConverterFactory asks scope for.
     */
    override fun invoke(scope: a_2, parameters: f40.a_2): Any {
        val converter: DynamicBundleConverter = scope.b(DynamicBundleConverter::class, null, null) as DynamicBundleConverter
        return DynamicTouchPointConverter(converter)
    }
}
