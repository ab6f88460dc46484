/*
 * Reads, writes and prunes per-game player state rows keyed by publication ID.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate

import androidx.annotation.RestrictTo
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface GamePlayerStateDao {
    /**
     * Room re-emits on every table change; IDs without a row are just absent.
     */
    @Query("SELECT * FROM " + GamePlayerStateEntity.Table.name + " WHERE " + GamePlayerStateEntity.Col.publicationId + " IN (:publicationIds)")
    public fun getByIds(publicationIds: List<String>): Flow<List<GamePlayerStateEntity>>

    /**
     * REPLACE overwrites any row with the same publicationId.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public suspend fun upsert(entity: GamePlayerStateEntity)

    /**
     * Strict less-than: cutoff 1000 deletes a row stamped 999 but keeps 1000.
     */
    @Query("DELETE FROM " + GamePlayerStateEntity.Table.name + " WHERE " + GamePlayerStateEntity.Col.timestampUpdated + " < :cutoffDateInMillis")
    public suspend fun deleteWhereTimestampUpdatedOlderThan(cutoffDateInMillis: Long)
}
