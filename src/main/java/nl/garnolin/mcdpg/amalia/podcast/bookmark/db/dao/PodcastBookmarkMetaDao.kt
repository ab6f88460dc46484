/*
 * Suspend access to the PodcastBookmarkCached table, which caches episode data per mcId: an
 * upsert, and a lookup that gives null when the id has no row.
 */
package nl.garnolin.mcdpg.amalia.podcast.bookmark.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.entity.PodcastBookmarkMetaEntity

@Dao
public interface PodcastBookmarkMetaDao {
    @Query(
        """
            SELECT * FROM PodcastBookmarkCached
            WHERE mcId = :mcId
            LIMIT 1
        """,
    )
    public suspend fun getWithId(mcId: String): PodcastBookmarkMetaEntity?

    @Upsert
    public suspend fun upsert(item: PodcastBookmarkMetaEntity)
}
