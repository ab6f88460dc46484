/*
 * Read-only queries over the legacy recently played table, which the migration use case copies
 * from.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed

import androidx.room.Dao
import androidx.room.Query

@Dao
internal interface RecentlyPlayedGameDao {
    @Query("SELECT * FROM " + RecentlyPlayedGameEntity.Table.name)
    suspend fun getAll(): List<RecentlyPlayedGameEntity>

    /**
     * Counts rows without loading them.
     */
    @Query("SELECT COUNT(*) FROM " + RecentlyPlayedGameEntity.Table.name)
    suspend fun getAllCount(): Int
}
