/*
 * Creates a new ImageLogPostDtoConverter each time invoke runs. The converter's constructor takes
 * no arguments, so no lookups are made before construction.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import kotlin.jvm.internal.Lambda
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.ImageLogPostDtoConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ImageLogPostDtoConverterFactory : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return ImageLogPostDtoConverter()
    }
}
