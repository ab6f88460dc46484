package entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An article saved to the user's list (table read_later).
 */
@Entity(tableName = "read_later")
data class ReadLaterEntity(
    @PrimaryKey @ColumnInfo(name = "article_id") val articleId: String,
    @get:JvmName("isHasBeenRead") @ColumnInfo(name = "has_been_read") val hasBeenRead: Boolean = false
)
