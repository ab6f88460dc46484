/*
 * Creates an AmaliaGamesPublicationRepository from four parts: the Publication API type nested in
 * GamesDestinationBffApi, a GamePublicationMemoryCache, a converter for publications and a
 * converter for exceptions. The progress and result repository factories in this package both ask
 * scope.b for this repository type as their first dependency.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import i40.b
import kotlin.jvm.internal.Lambda
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.cache.GamePublicationMemoryCache
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationExceptionConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.network.GamesDestinationBffApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The factory of the AmaliaGamesPublicationRepository.
 *
 * @constructor Create empty Amalia games publication repository factory
 */
internal class AmaliaGamesPublicationRepositoryFactory : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Publication is a nested type in GamesDestinationBffApi. It is distinct from the
        // Destination type that the destination repository factory requests.
        val publication: GamesDestinationBffApi.Publication =
            scope.b(GamesDestinationBffApi.Publication::class, null, null) as GamesDestinationBffApi.Publication
        val cache: GamePublicationMemoryCache = scope.b(GamePublicationMemoryCache::class, null, null) as GamePublicationMemoryCache
        val publicationConverter: GamePublicationConverter = scope.b(GamePublicationConverter::class, null, null) as GamePublicationConverter
        val exceptionConverter: GamePublicationExceptionConverter =
            scope.b(GamePublicationExceptionConverter::class, null, null) as GamePublicationExceptionConverter
        // A new repository is created on each invoke, with its arguments in constructor order.
        return AmaliaGamesPublicationRepository(publication, cache, publicationConverter, exceptionConverter)
    }
}
