/*
 * Creates an ImageConverter without dependencies, leaving the scope and parameters unused.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.ImageConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ImageConverterFactory : (Scope, ParametersHolder) -> ImageConverter {
    /**
     * This is the bottom of the list item converter chain.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ImageConverter = ImageConverter()
}
