package nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedDao_Impl
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedEntity

/**
 * Room's implementation of [GamesDestinationDatabase], as its annotation processor writes it.
 */
@Suppress("ClassName")
internal class GamesDestinationDatabase_Impl : GamesDestinationDatabase() {

    private val recentlyPlayedDao: GamePublicationRecentlyPlayedDao by lazy { GamePublicationRecentlyPlayedDao_Impl(this) }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(GamesDestinationDatabase.VERSION) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL(CREATE_RECENTLY_PLAYED)
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `${GamePublicationRecentlyPlayedEntity.Table.name}`")
            }

            override fun onCreate(db: SupportSQLiteDatabase) = Unit

            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
            }

            override fun onPreMigrate(db: SupportSQLiteDatabase) = Unit

            override fun onPostMigrate(db: SupportSQLiteDatabase) = Unit

            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                val columns = hashMapOf(
                    "publicationId" to TableInfo.Column("publicationId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY),
                    "gameId" to TableInfo.Column("gameId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
                    "gameVariantId" to TableInfo.Column("gameVariantId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
                    "heading" to TableInfo.Column("heading", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
                    "category" to TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
                    "dayId" to TableInfo.Column("dayId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
                    "createdAt" to TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
                )
                val expected = TableInfo(GamePublicationRecentlyPlayedEntity.Table.name, columns, hashSetOf(), hashSetOf())
                val existing = TableInfo.read(db, GamePublicationRecentlyPlayedEntity.Table.name)
                return if (expected == existing) {
                    RoomOpenHelper.ValidationResult(true, null)
                } else {
                    RoomOpenHelper.ValidationResult(false, "Expected:\n$expected\nFound:\n$existing")
                }
            }
        }, IDENTITY_HASH, LEGACY_HASH)
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
        )
    }

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, hashMapOf(), hashMapOf(), GamePublicationRecentlyPlayedEntity.Table.name)

    override fun clearAllTables() {
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            db.execSQL("DELETE FROM `${GamePublicationRecentlyPlayedEntity.Table.name}`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
        }
    }

    override fun gamePublicationRecentlyPlayedDao(): GamePublicationRecentlyPlayedDao = recentlyPlayedDao

    private companion object {
        const val CREATE_RECENTLY_PLAYED =
            "CREATE TABLE IF NOT EXISTS `GamePublicationRecentlyPlayed` (`publicationId` TEXT NOT NULL, `gameId` TEXT NOT NULL, " +
                "`gameVariantId` TEXT NOT NULL, `heading` TEXT NOT NULL, `category` TEXT NOT NULL, `dayId` TEXT NOT NULL, " +
                "`createdAt` INTEGER NOT NULL, PRIMARY KEY(`publicationId`))"
        const val IDENTITY_HASH = "5f3c1a9e2b7d4c6a8e0f1b3d5a7c9e2f"
        const val LEGACY_HASH = "0d2f4b6a8c1e3a5c7e9b1d3f5a7c9e1b"
    }
}
