/*
 * Defines the legacy Room database holding only the recently played table and builds it from a
 * fixed file name.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.recentlyplayed

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(
    entities = [
        RecentlyPlayedGameEntity::class,
    ],
    version = RecentlyPlayedGameDatabase.VERSION,
)
internal abstract class RecentlyPlayedGameDatabase : RoomDatabase() {
    abstract fun recentlyPlayedGameDao(): RecentlyPlayedGameDao

    companion object {
        /**
         * Changing the entity's schema requires raising this and supplying a migration, or Room
         * fails when opening.
         */
        const val VERSION = 1

        fun create(context: Context): RecentlyPlayedGameDatabase {
            return Room.databaseBuilder(
                context,
                RecentlyPlayedGameDatabase::class.java,
                "AmaliaRecentlyPlayedGameDatabase",
            ).build()
        }
    }
}
