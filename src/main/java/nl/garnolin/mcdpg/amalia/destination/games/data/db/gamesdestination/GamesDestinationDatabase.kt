package nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedEntity

/**
 * The games destination's own database: the publications played.
 */
@Database(
    entities = [
        GamePublicationRecentlyPlayedEntity::class,
    ],
    version = GamesDestinationDatabase.VERSION,
)
internal abstract class GamesDestinationDatabase : RoomDatabase() {
    abstract fun gamePublicationRecentlyPlayedDao(): GamePublicationRecentlyPlayedDao

    companion object {
        const val VERSION = 1

        fun create(context: Context): GamesDestinationDatabase =
            Room.databaseBuilder(context, GamesDestinationDatabase::class.java, "AmaliaGamesDestinationDatabase").build()
    }
}
