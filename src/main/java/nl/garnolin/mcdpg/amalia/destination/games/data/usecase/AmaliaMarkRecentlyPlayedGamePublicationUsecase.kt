/*
 * Records a game publication as recently played. It looks the publication up by id and stores a
 * recently-played row built from the publication's game id, its variant id and the given
 * publication id.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.usecase

import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedEntityFactory
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationRepository
import nl.garnolin.mcdpg.amalia.util.kotlin.result.runSuspendOnSuccess

internal class AmaliaMarkRecentlyPlayedGamePublicationUsecase(
    private val publicationRepository: AmaliaGamesPublicationRepository,
    private val dao: GamePublicationRecentlyPlayedDao,
    private val entityFactory: GamePublicationRecentlyPlayedEntityFactory
) {
    suspend operator fun invoke(publicationId: String) {
        // The insert runs inside runSuspendOnSuccess, so it depends on the lookup result. invoke
        // returns Unit either way, so the caller cannot tell whether a row was written.
        publicationRepository.getPublication(publicationId).runSuspendOnSuccess { publication ->
            val entity = entityFactory.create(publication.gameId, publication.gameVariantId, publicationId)
            dao.insert(entity)
        }
    }
}
