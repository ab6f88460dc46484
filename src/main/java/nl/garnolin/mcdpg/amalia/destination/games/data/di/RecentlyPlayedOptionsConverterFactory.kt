/*
 * Creates a RecentlyPlayedOptionsConverter, handing it the RecentlyPlayedOptionItemConverter
 * resolved from the Koin scope as its item converter. The parameters holder is not used, so
 * callers need not pass any.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.RecentlyPlayedOptionItemConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.RecentlyPlayedOptionsConverter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RecentlyPlayedOptionsConverterFactory :
    (Scope, ParametersHolder) -> Any? {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? = RecentlyPlayedOptionsConverter(
        itemConverter = scope.get<RecentlyPlayedOptionItemConverter>()
    )
}
