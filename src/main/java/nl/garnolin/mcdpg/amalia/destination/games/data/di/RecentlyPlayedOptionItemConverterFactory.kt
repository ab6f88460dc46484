package nl.garnolin.mcdpg.amalia.destination.games.data.di

import i40.a_2
import i40.b
import kotlin.jvm.internal.Lambda
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.ImageConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.RecentlyPlayedOptionItemConverter

internal class RecentlyPlayedOptionItemConverterFactory : Lambda<Any>(2), Function2<a_2, f40.a_2, Any> {
    override fun invoke(scope: a_2, parameters: f40.a_2): Any {
        // The ImageConverter always comes from scope with both trailing arguments null. Callers
        // cannot supply one through parameters.
        val converter: ImageConverter = scope.b(ImageConverter::class, null, null) as ImageConverter
        return RecentlyPlayedOptionItemConverter(converter)
    }
}
