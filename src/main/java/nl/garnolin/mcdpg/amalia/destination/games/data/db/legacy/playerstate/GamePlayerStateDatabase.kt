/*
 * Declares the Room database that holds the legacy player-state table, and builds it.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(
    entities = [
        GamePlayerStateEntity::class,
    ],
    version = GamePlayerStateDatabase.VERSION,
)
internal abstract class GamePlayerStateDatabase : RoomDatabase() {
    abstract fun gamePlayerStateDao(): GamePlayerStateDao

    companion object {
        /**
         * Changing this without a migration makes opening an existing file fail.
         */
        const val VERSION = 1

        /**
         * Each call builds a new instance on the file named here; renaming the file would open a
         * different, empty database.
         */
        fun create(context: Context): GamePlayerStateDatabase {
            return Room.databaseBuilder(
                context,
                GamePlayerStateDatabase::class.java,
                "AmaliaGamePlayerStateDatabase",
            ).build()
        }
    }
}
