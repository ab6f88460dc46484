package entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The region the user selected (table active_region).
 */
@Entity(tableName = "active_region")
data class ActiveRegion(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") val id: Int = 0,
    @ColumnInfo(name = "key") val key: String,
    @ColumnInfo(name = "name") val name: String
)
