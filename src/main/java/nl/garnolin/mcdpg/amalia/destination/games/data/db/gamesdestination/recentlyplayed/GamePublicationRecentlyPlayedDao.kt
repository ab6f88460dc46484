/*
 * Declares Room access to the played-publications rows: inserts that replace any row with the same
 * publicationId, a row count and an observed latest-first list.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
internal interface GamePublicationRecentlyPlayedDao {
    /**
     * A replayed publication replaces its row, so its new createdAt moves it back to the top of
     * getAllFlow.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: GamePublicationRecentlyPlayedEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entities: List<GamePublicationRecentlyPlayedEntity>)

    @Query("SELECT COUNT(*) FROM " + GamePublicationRecentlyPlayedEntity.Table.name)
    suspend fun getAllCount(): Int

    /** The played publications, the latest first; a new row emits the list again. */
    @Query("SELECT * FROM " + GamePublicationRecentlyPlayedEntity.Table.name + " ORDER BY createdAt DESC")
    fun getAllFlow(): Flow<List<GamePublicationRecentlyPlayedEntity>>
}
