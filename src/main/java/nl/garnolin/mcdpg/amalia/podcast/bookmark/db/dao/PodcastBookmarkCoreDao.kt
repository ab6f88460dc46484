/*
 * Suspend queries on the PodcastBookmark table keyed by mcId: one row is found, written or deleted
 * by its id, or all rows are read at once.
 */
package nl.garnolin.mcdpg.amalia.podcast.bookmark.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.entity.PodcastBookmarkCoreEntity

@Dao
public interface PodcastBookmarkCoreDao {
    @Query(
        """
            SELECT * FROM PodcastBookmark
        """,
    )
    public suspend fun getAll(): List<PodcastBookmarkCoreEntity>

    @Query(
        """
            SELECT * FROM PodcastBookmark
            WHERE mcId = :mcId
            LIMIT 1
        """,
    )
    /**
     * LIMIT 1 with a nullable result: null when no row has the id.
     */
    public suspend fun getWithId(mcId: String): PodcastBookmarkCoreEntity?

    @Upsert
    public suspend fun upsert(item: PodcastBookmarkCoreEntity)

    @Query(
        """
            DELETE FROM PodcastBookmark
            WHERE mcId = :mcId
        """,
    )
    /**
     * Deleting an id with no row changes nothing and does not fail.
     */
    public suspend fun delete(mcId: String)
}
