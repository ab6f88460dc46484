/*
 * Implements the legacy player-state database over SQLite through Room. When the database is first
 * created, the open helper's delegate creates the table and records the schema identity. On open,
 * it checks the existing table against the expected columns and starts invalidation tracking, so
 * the DAO's Flows hear about writes. The DAO is built lazily from this instance and shared, and
 * clearAllTables empties the one table in a transaction.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * Room's implementation of [GamePlayerStateDatabase], as its annotation processor writes it.
 */
@Suppress("ClassName")
internal class GamePlayerStateDatabase_Impl : GamePlayerStateDatabase() {

    /**
     * Created on first request and then reused for the life of this database instance.
     */
    private val dao: GamePlayerStateDao by lazy { GamePlayerStateDao_Impl(this) }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(GamePlayerStateDatabase.VERSION) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL(CREATE_TABLE)
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // On each open, Room compares this stored hash with IDENTITY_HASH or LEGACY_HASH,
                // passed below, to detect a schema that does not match.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            // Removes the only table, so that createAllTables can create it anew.
            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `${GamePlayerStateEntity.Table.name}`")
            }

            override fun onCreate(db: SupportSQLiteDatabase) = Unit

            override fun onOpen(db: SupportSQLiteDatabase) {
                // Keeps the opened database and starts the tracker that makes DAO Flows rerun
                // after writes.
                mDatabase = db
                internalInitInvalidationTracker(db)
            }

            override fun onPreMigrate(db: SupportSQLiteDatabase) = Unit

            override fun onPostMigrate(db: SupportSQLiteDatabase) = Unit

            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                // Each column gives its name, SQL type, NOT NULL flag, position in the primary key
                // (0 for none) and no default; publicationId alone is the key.
                val columns = hashMapOf(
                    "publicationId" to TableInfo.Column("publicationId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY),
                    "state" to TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
                    "timestampUpdated" to TableInfo.Column("timestampUpdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
                )
                val expected = TableInfo(GamePlayerStateEntity.Table.name, columns, hashSetOf(), hashSetOf())
                val existing = TableInfo.read(db, GamePlayerStateEntity.Table.name)
                // Any difference, such as a missing column or a changed type, fails the open with
                // the expected and found table descriptions.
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

    /**
     * Tracks only the player-state table. The DAO's createFlow names the same table, so writes to
     * it reach those Flows.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, hashMapOf(), hashMapOf(), GamePlayerStateEntity.Table.name)

    /**
     * Deletes every row but keeps the table, all in one transaction.
     */
    override fun clearAllTables() {
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            db.execSQL("DELETE FROM `${GamePlayerStateEntity.Table.name}`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
        }
    }

    override fun gamePlayerStateDao(): GamePlayerStateDao = dao

    private companion object {
        const val CREATE_TABLE =
            "CREATE TABLE IF NOT EXISTS `GameState` (`publicationId` TEXT NOT NULL, `state` TEXT NOT NULL, " +
                "`timestampUpdated` INTEGER NOT NULL, PRIMARY KEY(`publicationId`))"
        const val IDENTITY_HASH = "3c7e1a5b9d2f4a6c8e0b2d4f6a8c0e2b"
        const val LEGACY_HASH = "9a1c3e5b7d9f1a3c5e7b9d1f3a5c7e9b"
    }
}
