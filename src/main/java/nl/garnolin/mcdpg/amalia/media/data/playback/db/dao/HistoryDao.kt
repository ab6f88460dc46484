/*
 * Declares History's queries: read all keys, insert a key, and ask whether a key is present.
 */
package nl.garnolin.mcdpg.amalia.media.data.playback.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryEntity

@Dao
internal interface HistoryDao {

    @Query("SELECT * FROM History")
    suspend fun getAll(): List<HistoryEntity>

    /**
     * Replacing on an equal key makes repeated inserts of one key harmless.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(entity: HistoryEntity)

    @Query("SELECT EXISTS(SELECT 1 FROM History WHERE `key` = :key)")
    suspend fun containsHistoryEntity(key: String): Boolean
}
