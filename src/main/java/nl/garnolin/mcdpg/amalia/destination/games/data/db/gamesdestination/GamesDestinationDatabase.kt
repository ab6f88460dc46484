/*
 * Declares the games destination's Room database, with one DAO accessor per entity table. create
 * opens it under the file name AmaliaGamesDestinationDatabase. Room.databaseBuilder instantiates
 * the class named GamesDestinationDatabase_Impl in this package, and that class creates and checks
 * the three tables.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.progress.GamePublicationProgressDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.progress.GamePublicationProgressEntity
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result.GamePublicationResultDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result.GamePublicationResultEntity
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedEntity

/**
 * The games destination's own database: the publications played, their results and progress.
 */
@Database(
    entities = [
        GamePublicationRecentlyPlayedEntity::class,
        GamePublicationResultEntity::class,
        GamePublicationProgressEntity::class,
    ],
    version = GamesDestinationDatabase.VERSION,
)
internal abstract class GamesDestinationDatabase : RoomDatabase() {
    abstract fun gamePublicationRecentlyPlayedDao(): GamePublicationRecentlyPlayedDao

    abstract fun gamePublicationResultDao(): GamePublicationResultDao

    abstract fun gamePublicationProgressDao(): GamePublicationProgressDao

    companion object {
        const val VERSION = 1

        /**
         * Each call builds a new database object over the same file; nothing here keeps or reuses
         * it.
         */
        fun create(context: Context): GamesDestinationDatabase =
            Room.databaseBuilder(context, GamesDestinationDatabase::class.java, "AmaliaGamesDestinationDatabase").build()
    }
}
