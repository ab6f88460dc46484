/*
 * Defines the Room database of the listening history: two tables at schema version 1. create opens
 * it under a fixed file name, so every call reaches the same stored data.
 */
package nl.garnolin.mcdpg.amalia.media.data.playback.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import nl.garnolin.mcdpg.amalia.media.data.playback.db.dao.HistoryDao
import nl.garnolin.mcdpg.amalia.media.data.playback.db.dao.HistoryPositionDao
import nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryEntity
import nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryPositionEntity

/**
 * The listening history: the items played and where each one stands.
 */
@Database(
    entities = [
        HistoryEntity::class,
        HistoryPositionEntity::class,
    ],
    version = 1,
)
internal abstract class PlayerHistoryDatabase : RoomDatabase() {
    abstract fun historyDao(): HistoryDao

    abstract fun historyPositionDao(): HistoryPositionDao

    companion object {
        /**
         * No migration is added here, so raising the version later needs one, or Room fails to
         * open the old database.
         */
        fun create(context: Context): PlayerHistoryDatabase =
            Room.databaseBuilder(context, PlayerHistoryDatabase::class.java, "AmaliaPlayerHistoryDatabase").build()
    }
}
