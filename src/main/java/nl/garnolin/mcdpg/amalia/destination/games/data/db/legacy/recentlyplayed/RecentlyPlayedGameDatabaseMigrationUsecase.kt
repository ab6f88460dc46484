/*
 * Copies recently played rows from the legacy database into the newer table in the background.
 * invoke launches a coroutine that checks both row counts, then maps and inserts every old row,
 * with any exception wrapped and reported instead of reaching the caller.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed

import java.io.IOException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedEntityFactory
import nl.garnolin.mcdpg.amalia.destination.games.data.provider.DayIdProvider
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting

/**
 * A migration usecase that copies recently played games from the old database into the new database.
 * This migration usecase will only execute if the old database is not empty and the new table is empty.
 */
@Suppress("unused") // This use case is internal.
internal class RecentlyPlayedGameDatabaseMigrationUsecase(
    private val recentlyPlayedGameDao: RecentlyPlayedGameDao,
    private val gamePublicationRecentlyPlayedDao: GamePublicationRecentlyPlayedDao,
    private val dayIdProvider: DayIdProvider,
    private val entityFactory: GamePublicationRecentlyPlayedEntityFactory,
    private val reporting: AmaliaGamesDestinationReporting,
    ioDispatcher: CoroutineDispatcher,
) {
    /**
     * Own scope, so invoke returns at once without waiting for the copy.
     */
    private val scope = CoroutineScope(ioDispatcher)

    private suspend fun isMigrationNeeded(): Boolean {
        val oldDatabaseCount = recentlyPlayedGameDao.getAllCount()
        val oldDatabaseHasItems = oldDatabaseCount > 0
        // Returns early so the new table is not queried when there is nothing to copy.
        if (!oldDatabaseHasItems) return false

        val newDatabaseCount = gamePublicationRecentlyPlayedDao.getAllCount()
        val newDatabaseHasItems = newDatabaseCount > 0

        // Only an empty new table qualifies, so once rows have landed later runs do nothing.
        return oldDatabaseHasItems && !newDatabaseHasItems
    }

    private suspend fun migrate() {
        // Only the game ID and creation time come from old rows; the day ID is derived from the
        // creation time.
        recentlyPlayedGameDao.getAll().map {
            entityFactory.create(
                publicationId = it.gameId,
                heading = "",
                category = "",
                dayId = dayIdProvider.getDayId(it.createdAt),
                createdAt = it.createdAt,
            )
        }.also {
            // All rows go in one insert call after mapping finishes.
            gamePublicationRecentlyPlayedDao.insert(it)
        }
    }

    private suspend fun safeInvoke(action: suspend () -> Unit) {
        try {
            action()
        } catch (e: Exception) {
            AmaliaRecentlyPlayedGameDatabaseMigrationException(
                message = "Failed to migrate recently played games.",
                cause = e,
            ).also { reporting.reportException(it) }
        }
    }

    operator fun invoke() {
        scope.launch {
            safeInvoke {
                if (isMigrationNeeded()) {
                    migrate()
                }
            }
        }
    }

    class AmaliaRecentlyPlayedGameDatabaseMigrationException(message: String, cause: Throwable) : IOException(message, cause)
}
