/*
 * Records a play of the game behind a publication. It looks up the publication, and the write runs
 * inside runSuspendOnSuccess on that lookup's result. It then loads the game's stored row and
 * either moves its last-played time forward or builds a fresh row. Finally it writes the row back
 * with a single upsert.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.usecase

import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed.RecentlyPlayedGameDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed.RecentlyPlayedGameEntity
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.repository.AmaliaGamesPublicationRepository
import nl.garnolin.mcdpg.amalia.util.kotlin.result.runSuspendOnSuccess

class AmaliaMarkRecentlyPlayedGameUsecase(
    private val publicationRepository: AmaliaGamesPublicationRepository,
    private val dao: RecentlyPlayedGameDao,
) {
    private fun getCurrentTimestamp(): Long = System.currentTimeMillis()

    private fun createEntity(gameId: String): RecentlyPlayedGameEntity {
        // Read the clock once so a new row gets identical createdAt and lastPlayedAt values.
        val currentTimestamp = getCurrentTimestamp()
        return RecentlyPlayedGameEntity(
            gameId = gameId, createdAt = currentTimestamp, lastPlayedAt = currentTimestamp,
        )
    }

    private suspend fun updateOrCreateRecentlyPlayedEntity(gameId: String): RecentlyPlayedGameEntity {
        // An existing row keeps its original createdAt; copy changes only lastPlayedAt.
        return dao.getById(gameId)?.let {
            it.copy(lastPlayedAt = getCurrentTimestamp())
        } ?: createEntity(gameId)
    }

    suspend fun markGamePlayedByPublication(publicationId: String) {
        publicationRepository.getPublication(publicationId).runSuspendOnSuccess {
            val entity = updateOrCreateRecentlyPlayedEntity(it.gameId)
            // Upsert covers both outcomes, refreshed or newly created, without a separate insert
            // path.
            dao.upsert(entity)
        }
    }
}
