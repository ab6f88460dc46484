package entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A region of the region list, kept as recently selected (table region).
 */
@Entity(tableName = "region")
data class Region2(
    @PrimaryKey @ColumnInfo(name = "key") val key: String,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "highlighted") val isHighlighted: Boolean = false
)
