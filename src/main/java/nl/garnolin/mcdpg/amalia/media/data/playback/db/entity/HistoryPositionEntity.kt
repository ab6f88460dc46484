package nl.garnolin.mcdpg.amalia.media.data.playback.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Where playback of the item with this history key stands.
 */
@Entity(tableName = "HistoryPosition")
data class HistoryPositionEntity(
    @PrimaryKey val key: String,
    val hasBeenCompleted: Boolean,
    val currentProgressMillis: Long,
    val totalDurationMillis: Long,
)
