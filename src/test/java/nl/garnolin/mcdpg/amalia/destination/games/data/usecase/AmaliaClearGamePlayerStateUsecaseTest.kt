/*
 * Checks that clearOlderThan asks the player-state DAO to delete entries older than about one day
 * before now. The DAO object only records the cutoff it receives; its other two members do
 * nothing.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.usecase

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataSettings
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate.GamePlayerStateDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate.GamePlayerStateEntity
import org.junit.Assert.assertTrue
import org.junit.Test

class AmaliaClearGamePlayerStateUsecaseTest {

    @Test
    fun playerStatesOlderThanTheCacheAgeAreDeleted() = runBlocking {
        // Holds the cutoff passed to the DAO; it stays 0 if the delete is never called.
        var cutoff = 0L
        val dao = object : GamePlayerStateDao {
            override fun getByIds(publicationIds: List<String>): Flow<List<GamePlayerStateEntity>> = emptyFlow()
            override suspend fun upsert(entity: GamePlayerStateEntity) = Unit
            override suspend fun deleteWhereTimestampUpdatedOlderThan(cutoffDateInMillis: Long) { cutoff = cutoffDateInMillis }
        }
        // No cache age is set on the builder, and the assertion expects a cutoff of one day.
        val settings = AmaliaDestinationGamesDataSettings.Builder(
            AmaliaDestinationGamesDataSettings.BffEnvironment("http://localhost:8080", "brand")
        ).build()
        // Taken before the call, so a correct cutoff is at or after it.
        val dayAgo = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1)

        AmaliaClearGamePlayerStateUsecase(settings, dao).clearOlderThan()

        // Allows up to one minute of elapsed time. If dayAgo is 1,000,000 ms, the cutoff must lie
        // in 1,000,000 to 1,059,999.
        assertTrue(cutoff >= dayAgo && cutoff < dayAgo + TimeUnit.MINUTES.toMillis(1))
    }
}
