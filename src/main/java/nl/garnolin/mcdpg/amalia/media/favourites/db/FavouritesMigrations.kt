/*
 * Moves the Favourites schema from version 1 to 2 by adding a nullable mountpoint column, so
 * existing rows keep their data and read null there.
 */
package nl.garnolin.mcdpg.amalia.media.favourites.db

import androidx.room.migration.Migration

import androidx.sqlite.db.SupportSQLiteDatabase

internal val FAVOURITES_MIGRATION_1_2 = object : Migration(startVersion = 1, endVersion = 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            """
            ALTER TABLE Favourites 
            ADD COLUMN mountpoint TEXT NULL
            """.trimIndent()
        )
    }
}
