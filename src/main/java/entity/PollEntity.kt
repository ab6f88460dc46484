package entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A poll that this device has voted in.
 */
@Entity(tableName = "voted_poll")
data class PollEntity(
    @PrimaryKey @ColumnInfo(name = "poll_id") val pollId: String
)
