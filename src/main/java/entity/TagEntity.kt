package entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A subscribed push tag (table tag_push_categories).
 */
@Entity(tableName = "tag_push_categories")
data class TagEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") val id: Int? = null,
    @ColumnInfo(name = "urn") val urn: String,
    @ColumnInfo(name = "namespace") val namespace: String
)
