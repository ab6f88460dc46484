/*
 * Declares Room access to saved playback positions: get returns the row stored under a history key
 * or null, and upsert replaces any row with that key.
 */
package nl.garnolin.mcdpg.amalia.media.data.playback.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryPositionEntity

@Dao
internal interface HistoryPositionDao {

    @Query("SELECT * FROM HistoryPosition WHERE `key` = :key")
    suspend fun get(key: String): HistoryPositionEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(entity: HistoryPositionEntity)
}
