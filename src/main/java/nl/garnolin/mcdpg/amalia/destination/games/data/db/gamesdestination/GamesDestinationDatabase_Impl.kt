/*
 * Implements GamesDestinationDatabase directly. It creates, drops, validates and clears the
 * recently-played table and the result and progress tables, and hands out one lazily built DAO of
 * each kind. Room's open helper runs createAllTables for a new file. When an existing file opens,
 * it compares the hash stored in room_master_table with IDENTITY_HASH or LEGACY_HASH. It also uses
 * onValidateSchema to compare the tables with what this class expects. The DDL strings, the column
 * maps and TABLES must all describe the same schema, or opening the database fails.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.progress.GamePublicationProgressDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.progress.GamePublicationProgressDao_Impl
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.progress.GamePublicationProgressEntity
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedDao_Impl
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed.GamePublicationRecentlyPlayedEntity
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result.GamePublicationResultDao
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result.GamePublicationResultDao_Impl
import nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.result.GamePublicationResultEntity

/**
 * Room's implementation of [GamesDestinationDatabase], as its annotation processor writes it.
 */
@Suppress("ClassName")
internal class GamesDestinationDatabase_Impl : GamesDestinationDatabase() {

    /**
     * Each DAO is built on the first accessor call and then reused for this database instance.
     * Kotlin's default lazy is synchronized, so concurrent first calls still create only one.
     */
    private val recentlyPlayedDao: GamePublicationRecentlyPlayedDao by lazy { GamePublicationRecentlyPlayedDao_Impl(this) }
    private val resultDao: GamePublicationResultDao by lazy { GamePublicationResultDao_Impl(this) }
    private val progressDao: GamePublicationProgressDao by lazy { GamePublicationProgressDao_Impl(this) }

    /**
     * RoomDatabase calls this during init with the builder's configuration. The version, identity
     * hash and legacy hash given to RoomOpenHelper decide whether an existing file is accepted.
     */
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(GamesDestinationDatabase.VERSION) {
            // Runs on an empty file. The entity tables are created first, then the master table,
            // whose row 42 keeps IDENTITY_HASH for later open checks. IF NOT EXISTS makes a
            // repeated call harmless.
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL(CREATE_RECENTLY_PLAYED)
                // Result and progress share one column layout and differ only in their table name.
                db.execSQL(statusTableSql(GamePublicationResultEntity.Table.name))
                db.execSQL(statusTableSql(GamePublicationProgressEntity.Table.name))
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            // Only the entity tables listed in TABLES are dropped; room_master_table stays.
            override fun dropAllTables(db: SupportSQLiteDatabase) {
                TABLES.forEach { db.execSQL("DROP TABLE IF EXISTS `$it`") }
            }

            override fun onCreate(db: SupportSQLiteDatabase) = Unit

            // mDatabase is set before the tracker starts, so the tracker and Room's query paths
            // work on this open connection and can record table changes for observers.
            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
            }

            override fun onPreMigrate(db: SupportSQLiteDatabase) = Unit

            override fun onPostMigrate(db: SupportSQLiteDatabase) = Unit

            // Column arguments are name, SQL type, not-null, position in the primary key (1 for
            // publicationId, 0 for the others), default value and origin. The two empty sets mean
            // no foreign keys or indices are expected.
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
                // The first mismatch ends the check and reports both descriptions. An invalid
                // result makes Room throw instead of using the file.
                if (expected != existing) {
                    return RoomOpenHelper.ValidationResult(false, "Expected:\n$expected\nFound:\n$existing")
                }
                for (table in listOf(GamePublicationResultEntity.Table.name, GamePublicationProgressEntity.Table.name)) {
                    val expectedStatus = TableInfo(table, statusColumns(), hashSetOf(), hashSetOf())
                    val existingStatus = TableInfo.read(db, table)
                    if (expectedStatus != existingStatus) {
                        return RoomOpenHelper.ValidationResult(false, "Expected:\n$expectedStatus\nFound:\n$existingStatus")
                    }
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, IDENTITY_HASH, LEGACY_HASH)
        // The open helper gets the configured file name and this callback, so every open of the
        // file goes through the delegate above.
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
        )
    }

    /**
     * There are no shadow tables or view mappings; the tracker watches exactly the tables in
     * TABLES.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, hashMapOf(), hashMapOf(), *TABLES)

    /**
     * Deletes rows but keeps the tables. The three deletes share one transaction: if any statement
     * throws, setTransactionSuccessful is skipped and endTransaction rolls back the earlier
     * deletes.
     */
    override fun clearAllTables() {
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            TABLES.forEach { db.execSQL("DELETE FROM `$it`") }
            setTransactionSuccessful()
        } finally {
            endTransaction()
        }
    }

    override fun gamePublicationRecentlyPlayedDao(): GamePublicationRecentlyPlayedDao = recentlyPlayedDao

    override fun gamePublicationResultDao(): GamePublicationResultDao = resultDao

    override fun gamePublicationProgressDao(): GamePublicationProgressDao = progressDao

    /** The result and the progress tables have the same columns. */
    private fun statusColumns(): HashMap<String, TableInfo.Column> = hashMapOf(
        "publicationId" to TableInfo.Column("publicationId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY),
        "gameId" to TableInfo.Column("gameId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
        "gameVariantId" to TableInfo.Column("gameVariantId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
        "valueType" to TableInfo.Column("valueType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
        "value" to TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
        "rank" to TableInfo.Column("rank", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY),
        "createdAt" to TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
        "updatedAt" to TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
    )

    private companion object {
        // This literal table name must equal GamePublicationRecentlyPlayedEntity.Table.name, which
        // validation, dropping and clearing use. Each NOT NULL here matches notNull true in
        // onValidateSchema.
        const val CREATE_RECENTLY_PLAYED =
            "CREATE TABLE IF NOT EXISTS `GamePublicationRecentlyPlayed` (`publicationId` TEXT NOT NULL, `gameId` TEXT NOT NULL, " +
                "`gameVariantId` TEXT NOT NULL, `heading` TEXT NOT NULL, `category` TEXT NOT NULL, `dayId` TEXT NOT NULL, " +
                "`createdAt` INTEGER NOT NULL, PRIMARY KEY(`publicationId`))"
        // Shared by dropAllTables, clearAllTables and the invalidation tracker, so a table added
        // here reaches all three.
        val TABLES = arrayOf(
            GamePublicationRecentlyPlayedEntity.Table.name,
            GamePublicationResultEntity.Table.name,
            GamePublicationProgressEntity.Table.name,
        )

        // Only rank is declared without NOT NULL, matching the single column in statusColumns with
        // notNull false.
        fun statusTableSql(table: String) =
            "CREATE TABLE IF NOT EXISTS `$table` (`publicationId` TEXT NOT NULL, `gameId` TEXT NOT NULL, " +
                "`gameVariantId` TEXT NOT NULL, `valueType` TEXT NOT NULL, `value` TEXT NOT NULL, `rank` TEXT, " +
                "`createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`publicationId`))"

        // Compared with the hash stored in room_master_table when an existing file opens. Room
        // rejects a file that holds neither this hash nor LEGACY_HASH.
        const val IDENTITY_HASH = "8b2e4d6f1a3c5e7a9c1e3b5d7f9a2c4e"
        const val LEGACY_HASH = "0d2f4b6a8c1e3a5c7e9b1d3f5a7c9e1b"
    }
}
