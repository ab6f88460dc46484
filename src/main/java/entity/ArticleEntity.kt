package entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The last clicked notification version of a bottom navigation item, keyed by the item's id.
 */
@Entity(tableName = "navbar_notification_history")
data class ArticleEntity(
    @PrimaryKey val id: String,
    val lastClickedVersion: Int
) {
    val key: String get() = id
    val version: Int get() = lastClickedVersion
}
