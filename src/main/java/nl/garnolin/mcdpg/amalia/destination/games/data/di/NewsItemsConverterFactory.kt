package nl.garnolin.mcdpg.amalia.destination.games.data.di

import i40.b
import kotlin.jvm.internal.Lambda
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.ImageConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.NewsItemsConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for creating [NewsItemsConverter] instances.
 *
 * This factory provides a way to get an instance of [NewsItemsConverter]
 * with its dependencies resolved. Specifically, it injects an [ImageConverter].
 */
internal class NewsItemsConverterFactory : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Same ImageConverter lookup as RecentlyPlayedOptionItemConverterFactory. parameters is
        // ignored, so the converter can only come from scope here.
        val converter: ImageConverter = scope.b(ImageConverter::class, null, null) as ImageConverter
        return NewsItemsConverter(converter)
    }
}
