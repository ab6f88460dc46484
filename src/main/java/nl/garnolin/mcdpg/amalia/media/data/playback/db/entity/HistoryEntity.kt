package nl.garnolin.mcdpg.amalia.media.data.playback.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One played media item, by its history key (PlayerHistoryKeyProvider).
 */
@Entity(tableName = "History")
data class HistoryEntity(
    @PrimaryKey val key: String,
)
