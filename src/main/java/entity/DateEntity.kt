package entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row of screen_info_per_day: a date string and the count kept for it.
 */
@Entity(tableName = "screen_info_per_day")
data class DateEntity(
    @PrimaryKey val date: String,
    val amount: Int
)
