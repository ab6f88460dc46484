/*
 * Declares the Room database, at schema version 1, with the bookmark table and the cached episode
 * table, and one DAO for each. NAME is visible only within the module.
 */
package nl.garnolin.mcdpg.amalia.podcast.bookmark.db

import androidx.room.Database
import androidx.room.RoomDatabase
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.dao.PodcastBookmarkCoreDao
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.dao.PodcastBookmarkMetaDao
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.entity.PodcastBookmarkCoreEntity
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.entity.PodcastBookmarkMetaEntity

/**
 * The listen-later store: the bookmarks and their cached episode data.
 */
@Database(
    entities = [PodcastBookmarkCoreEntity::class, PodcastBookmarkMetaEntity::class],
    version = 1,
)
/**
 * Room supplies the implementation of this abstract class and of its DAO getters.
 */
public abstract class PodcastBookmarkDatabase : RoomDatabase() {
    public abstract fun coreDao(): PodcastBookmarkCoreDao

    public abstract fun metaDao(): PodcastBookmarkMetaDao

    internal companion object {
        const val NAME = "amalia_podcast_bookmarks"
    }
}
