/*
 * Room row that caches a bookmarked episode's data under the same mcId as its
 * PodcastBookmarkCoreEntity row. Because of the foreign key, a row here can only be inserted once
 * the core row with that mcId exists, and each bookmark has at most one cached row.
 */
package nl.garnolin.mcdpg.amalia.podcast.bookmark.db.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * The cached episode data of a bookmark; removing the bookmark removes this row too.
 */
@Entity(
    tableName = "PodcastBookmarkCached",
    foreignKeys = [
        ForeignKey(
            entity = PodcastBookmarkCoreEntity::class,
            parentColumns = ["mcId"],
            childColumns = ["mcId"],
            onDelete = ForeignKey.CASCADE,
        ),
    ],
)
/**
 * contentAccessCategory holds an enum constant's name, and duration and publicationTimestamp are
 * the episode's millisecond values, as PodcastBookmarkMapper writes them.
 */
public data class PodcastBookmarkMetaEntity(
    @PrimaryKey val mcId: String,
    val title: String,
    val description: String,
    val imageUrl: String,
    val contentAccessCategory: String,
    val duration: Long,
    val episode: Int,
    val season: Int,
    val episodeType: String,
    val publicationTimestamp: Long,
    val type: String,
)
