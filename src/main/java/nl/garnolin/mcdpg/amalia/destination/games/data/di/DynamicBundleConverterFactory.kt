package nl.garnolin.mcdpg.amalia.destination.games.data.di

import i40.a_2
import i40.b
import kotlin.jvm.internal.Lambda
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.DynamicBundleConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GameListItemConverter

class DynamicBundleConverterFactory : Lambda<Any>(2), Function2<a_2, f40.a_2, Any> {
    /**
     * End of the dynamic chain shown here. It needs only a GameListItemConverter, and parameters
     * is unused.
     */
    override fun invoke(scope: a_2, parameters: f40.a_2): Any {
        val converter: GameListItemConverter = scope.b(GameListItemConverter::class, null, null) as GameListItemConverter
        return DynamicBundleConverter(converter)
    }
}
