package nl.garnolin.mcdpg.amalia.podcast.bookmark.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One bookmarked episode, by mcId, with the time it was saved.
 */
@Entity(tableName = "PodcastBookmark")
public data class PodcastBookmarkCoreEntity(
    @PrimaryKey val mcId: String,
    val timestampAdded: Long,
)
