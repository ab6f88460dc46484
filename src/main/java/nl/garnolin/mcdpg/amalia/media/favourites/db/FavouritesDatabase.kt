/*
 * Declares the favourites Room database and builds it under a fixed file name with the migration
 * from version 1 to 2 registered.
 */
package nl.garnolin.mcdpg.amalia.media.favourites.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import nl.garnolin.mcdpg.amalia.media.favourites.db.entity.FavouriteEntity

/**
 * The saved favourites; version 2 added the mountpoint column (FAVOURITES_MIGRATION_1_2).
 */
@Database(entities = [FavouriteEntity::class], version = 2)
internal abstract class FavouritesDatabase : RoomDatabase() {
    abstract fun favouriteDao(): FavouriteDao

    companion object {
        /**
         * No destructive fallback is set, so opening a file at a version that no registered
         * migration reaches fails instead of deleting the favourites.
         */
        fun create(context: Context): FavouritesDatabase =
            Room.databaseBuilder(context, FavouritesDatabase::class.java, "AmaliaFavouritesDatabase")
                .addMigrations(FAVOURITES_MIGRATION_1_2)
                .build()
    }
}
