package entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * How often a pill of the section pill bar was tapped.
 */
@Entity(tableName = "pill_clicks")
data class PillClick(
    @PrimaryKey val id: String,
    @ColumnInfo(name = "click_count") val clickCount: Int
)
