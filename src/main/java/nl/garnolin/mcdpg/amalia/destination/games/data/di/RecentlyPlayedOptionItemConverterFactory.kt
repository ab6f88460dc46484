/*
 * Builds a RecentlyPlayedOptionItemConverter around an ImageConverter obtained through scope.b and
 * cast. NewsItemsConverterFactory passes this same dependency type to NewsItemsConverter. A new
 * converter is created on each invoke, and a failed cast throws before construction.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import i40.b
import kotlin.jvm.internal.Lambda
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.ImageConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.RecentlyPlayedOptionItemConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class RecentlyPlayedOptionItemConverterFactory : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        val converter: ImageConverter = scope.b(ImageConverter::class, null, null) as ImageConverter
        return RecentlyPlayedOptionItemConverter(converter)
    }
}
