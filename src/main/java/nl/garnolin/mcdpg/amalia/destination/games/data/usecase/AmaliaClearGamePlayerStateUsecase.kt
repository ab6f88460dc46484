package nl.garnolin.mcdpg.amalia.destination.games.data.usecase

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataSettings
import nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate.GamePlayerStateDao

/**
 *   Deletes stored game player state that was last updated longer ago than a given duration,
 *   by default the progress state cache age from the settings.
 */
internal class AmaliaClearGamePlayerStateUsecase(
    settings: AmaliaDestinationGamesDataSettings,
    private val dao: GamePlayerStateDao
) {
    private val defaultDuration = settings.progressStateCacheAgeInMillis.toDuration(DurationUnit.MILLISECONDS)

    suspend fun clearOlderThan(duration: Duration = defaultDuration) {
        // Cutoff in epoch millis: now 10,000,000 with a 3,600,000 ms duration gives 6,400,000, and
        // rows updated before that are deleted.
        val olderThan = System.currentTimeMillis() - duration.inWholeMilliseconds
        dao.deleteWhereTimestampUpdatedOlderThan(olderThan)
    }
}
