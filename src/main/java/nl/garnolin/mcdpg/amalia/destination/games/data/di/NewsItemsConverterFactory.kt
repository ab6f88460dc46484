package nl.garnolin.mcdpg.amalia.destination.games.data.di

import i40.a_2
import i40.b
import kotlin.jvm.internal.Lambda
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.ImageConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.NewsItemsConverter

/**
 * Factory for creating [NewsItemsConverter] instances.
 *
 * This factory provides a way to get an instance of [NewsItemsConverter]
 * with its dependencies resolved. Specifically, it injects an [ImageConverter].
 */
internal class NewsItemsConverterFactory : Lambda<Any>(2), Function2<a_2, f40.a_2, Any> {
    override fun invoke(scope: a_2, parameters: f40.a_2): Any {
        // Same ImageConverter lookup as RecentlyPlayedOptionItemConverterFactory. parameters is
        // ignored, so the converter can only come from scope here.
        val converter: ImageConverter = scope.b(ImageConverter::class, null, null) as ImageConverter
        return NewsItemsConverter(converter)
    }
}
