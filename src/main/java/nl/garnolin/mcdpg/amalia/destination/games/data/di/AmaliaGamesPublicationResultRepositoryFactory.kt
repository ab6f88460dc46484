package nl.garnolin.mcdpg.amalia.destination.games.data.di

import i40.a_2
import i40.b
import kotlin.jvm.internal.Lambda
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result.GamePublicationResultDao
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationResultConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter.GamePublicationResultEntityConverter
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationRepository
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationResultRepository

/**
 * The factory of the AmaliaGamesPublicationResultRepository.
 *
 * @constructor Create empty Amalia games publication result repository factory
 */
internal class AmaliaGamesPublicationResultRepositoryFactory : Lambda<Any>(2), Function2<a_2, f40.a_2, Any> {
    /**
     * Builds on AmaliaGamesPublicationRepository rather than on the API directly, and adds the
     * result DAO and two converters.
     */
    override fun invoke(scope: a_2, parameters: f40.a_2): Any {
        val repository: AmaliaGamesPublicationRepository =
            scope.b(AmaliaGamesPublicationRepository::class, null, null) as AmaliaGamesPublicationRepository
        // All lookups finish before the constructor runs. If one throws, no repository is created.
        val dao: GamePublicationResultDao = scope.b(GamePublicationResultDao::class, null, null) as GamePublicationResultDao
        val resultConverter: GamePublicationResultConverter =
            scope.b(GamePublicationResultConverter::class, null, null) as GamePublicationResultConverter
        val entityConverter: GamePublicationResultEntityConverter =
            scope.b(GamePublicationResultEntityConverter::class, null, null) as GamePublicationResultEntityConverter
        // Positional arguments must follow the constructor's parameter order.
        return AmaliaGamesPublicationResultRepository(repository, dao, resultConverter, entityConverter)
    }
}
