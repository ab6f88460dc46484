package nl.garnolin.mcdpg.amalia.destination.games.data.di

import i40.a_2
import kotlin.jvm.internal.Lambda
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.ImageLogPostDtoConverter

/**
 * No dependencies. Each invoke yields a new ImageLogPostDtoConverter.
 */
internal class ImageLogPostDtoConverterFactory : Lambda<Any>(2), Function2<a_2, f40.a_2, Any> {
    override fun invoke(scope: a_2, parameters: f40.a_2): Any {
        return ImageLogPostDtoConverter()
    }
}
