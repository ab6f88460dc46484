package nl.garnolin.mcdpg.amalia.destination.games.data.di

import i40.b
import kotlin.jvm.internal.Lambda
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.DynamicBundleConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.DynamicTouchPointConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for creating [DynamicTouchPointConverter] instances.
 *
 * This factory provides a way to obtain a [DynamicTouchPointConverter] with its
 * necessary dependency (a [DynamicBundleConverter]) injected.
 */
class DynamicTouchPointConverterFactory : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    /**
     * Middle of the chain by type: it takes the DynamicBundleConverter and yields the
     * DynamicTouchPointConverter that DynamicTouchPointsConverterFactory asks scope for.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val converter: DynamicBundleConverter = scope.b(DynamicBundleConverter::class, null, null) as DynamicBundleConverter
        return DynamicTouchPointConverter(converter)
    }
}
