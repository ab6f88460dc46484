/*
 * Builds an AmaliaNewsRepository for the dependency container. It wires in the News part of the
 * games BFF API and a NewsItemsConverter, and resolves both from the given Koin scope.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.NewsItemsConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaNewsRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesDestinationBffApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AmaliaNewsRepositoryFactory :
    (Scope, ParametersHolder) -> Any? {
    /**
     * The parameters holder is ignored, and if either dependency has no definition, scope.get
     * throws.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? =
        AmaliaNewsRepository(
            api = scope.get<GamesDestinationBffApi.News>(),
            newsItemConverter = scope.get<NewsItemsConverter>()
        )
}
