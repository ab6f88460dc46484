/*
 * Saves a player's progress on a publication with a single upsert. markAsStarted and
 * markAsCompleted both delegate to upsertState, which builds a state entity stamped with the
 * current wall-clock time and hands it to the DAO.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.usecase

import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate.GamePlayerStateDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate.GamePlayerStateEntity
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate.GamePlayerStateEntity.State

internal class AmaliaUpdateGamePlayerStateUsecase(
    private val dao: GamePlayerStateDao
) {
    suspend fun markAsCompleted(publicationId: String) =
        upsertState(publicationId, State.Completed)

    suspend fun markAsStarted(publicationId: String) =
        upsertState(publicationId, State.Started)

    private suspend fun upsertState(publicationId: String, state: State) {
        // The new state is not compared with the stored one, so calling markAsStarted after
        // markAsCompleted records Started with the newer timestamp.
        val playerState = GamePlayerStateEntity(
            publicationId = publicationId,
            state = state,
            timestampUpdated = System.currentTimeMillis()
        )
        dao.upsert(playerState)
    }
}
