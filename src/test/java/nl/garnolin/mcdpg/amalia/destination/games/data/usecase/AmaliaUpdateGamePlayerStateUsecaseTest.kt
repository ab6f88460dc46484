/*
 * Checks that markAsStarted and markAsCompleted each upsert one entity. Each entity carries the
 * publication id, its state and an update time taken at or after the test's start. The DAO object
 * only collects the entities, in call order.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate.GamePlayerStateDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate.GamePlayerStateEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AmaliaUpdateGamePlayerStateUsecaseTest {

    @Test
    fun startedAndCompletedGamesAreStoredWithTheirTime() = runBlocking {
        val stored = mutableListOf<GamePlayerStateEntity>()
        val dao = object : GamePlayerStateDao {
            override fun getByIds(publicationIds: List<String>): Flow<List<GamePlayerStateEntity>> = emptyFlow()
            // Appends each upsert, so the list keeps both calls even though they are for the same
            // id.
            override suspend fun upsert(entity: GamePlayerStateEntity) { stored += entity }
            override suspend fun deleteWhereTimestampUpdatedOlderThan(cutoffDateInMillis: Long) = Unit
        }
        // Taken before the calls, as the lower bound for every timestamp.
        val before = System.currentTimeMillis()

        AmaliaUpdateGamePlayerStateUsecase(dao).run {
            markAsStarted("pub-1")
            markAsCompleted("pub-1")
        }

        // Two entities, Started then Completed, in call order.
        assertEquals(listOf(GamePlayerStateEntity.State.Started, GamePlayerStateEntity.State.Completed), stored.map { it.state })
        assertTrue(stored.all { it.publicationId == "pub-1" && it.timestampUpdated >= before })
    }
}
