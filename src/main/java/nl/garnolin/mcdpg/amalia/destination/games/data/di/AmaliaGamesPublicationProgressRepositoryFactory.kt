/*
 * Produces an AmaliaGamesPublicationProgressRepository whose first constructor argument is an
 * AmaliaGamesPublicationRepository. It therefore requests that publication repository type first,
 * then a GamePublicationProgressDao and two converters. It uses the same
 * Scope-and-ParametersHolder function shape as the other factories in this package and returns its
 * result typed as Any.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.di

import i40.b
import kotlin.jvm.internal.Lambda
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.progress.GamePublicationProgressDao
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationProgressConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationProgressEntityConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationProgressRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The factory of the AmaliaGamesPublicationProgressRepository.
 *
 * @constructor Create empty Amalia games publication progress repository factory
 */
internal class AmaliaGamesPublicationProgressRepositoryFactory : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // This is requested first, so if this lookup or its cast throws, the DAO and the
        // converters are never requested.
        val repository: AmaliaGamesPublicationRepository =
            scope.b(AmaliaGamesPublicationRepository::class, null, null) as AmaliaGamesPublicationRepository
        val dao: GamePublicationProgressDao = scope.b(GamePublicationProgressDao::class, null, null) as GamePublicationProgressDao
        val progressConverter: GamePublicationProgressConverter =
            scope.b(GamePublicationProgressConverter::class, null, null) as GamePublicationProgressConverter
        val entityConverter: GamePublicationProgressEntityConverter =
            scope.b(GamePublicationProgressEntityConverter::class, null, null) as GamePublicationProgressEntityConverter
        // A new repository is built on each invoke from the four values, passed in constructor
        // order.
        return AmaliaGamesPublicationProgressRepository(repository, dao, progressConverter, entityConverter)
    }
}
