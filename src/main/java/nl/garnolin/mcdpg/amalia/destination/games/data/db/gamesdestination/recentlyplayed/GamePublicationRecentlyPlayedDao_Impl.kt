/*
 * Implements the played-publications DAO over SQLite through Room's helpers. Both inserts share
 * one INSERT OR REPLACE adapter and run in a transaction, so a list is stored as a whole or not at
 * all. The count runs once and releases its pooled statement. The full list becomes a Flow that
 * reruns its query each time the table is written.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.recentlyplayed

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * Room's implementation of [GamePublicationRecentlyPlayedDao], as its annotation processor writes it.
 */
@Suppress("ClassName")
internal class GamePublicationRecentlyPlayedDao_Impl(
    private val db: RoomDatabase,
) : GamePublicationRecentlyPlayedDao {

    /**
     * INSERT OR REPLACE deletes a row whose publicationId already exists and inserts the new one,
     * so no conflict reaches the caller. Placeholders 1 to 7 follow the column list.
     */
    private val insertionAdapter = object : EntityInsertionAdapter<GamePublicationRecentlyPlayedEntity>(db) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `${GamePublicationRecentlyPlayedEntity.Table.name}` " +
                "(`publicationId`,`gameId`,`gameVariantId`,`heading`,`category`,`dayId`,`createdAt`) VALUES (?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: GamePublicationRecentlyPlayedEntity) {
            statement.bindString(1, entity.publicationId)
            statement.bindString(2, entity.gameId)
            statement.bindString(3, entity.gameVariantId)
            statement.bindString(4, entity.heading)
            statement.bindString(5, entity.category)
            statement.bindString(6, entity.dayId)
            statement.bindLong(7, entity.createdAt)
        }
    }

    /**
     * Runs on Room's transaction dispatcher, and the transaction commits only when insert returns
     * normally.
     */
    override suspend fun insert(entity: GamePublicationRecentlyPlayedEntity) {
        CoroutinesRoom.execute(db, true, Callable {
            db.beginTransaction()
            try {
                insertionAdapter.insert(entity)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        })
    }

    /**
     * Every row of the list goes in inside one transaction. If one insert throws,
     * setTransactionSuccessful is skipped and endTransaction rolls back the rows before it.
     */
    override suspend fun insert(entities: List<GamePublicationRecentlyPlayedEntity>) {
        CoroutinesRoom.execute(db, true, Callable {
            db.beginTransaction()
            try {
                insertionAdapter.insert(entities)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        })
    }

    override suspend fun getAllCount(): Int {
        val statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM ${GamePublicationRecentlyPlayedEntity.Table.name}", 0)
        return CoroutinesRoom.execute(db, false, null, Callable {
            val cursor = query(db, statement, false, null)
            try {
                // COUNT(*) yields one row; the 0 branch covers a cursor without rows.
                if (cursor.moveToFirst()) cursor.getInt(0) else 0
            } finally {
                cursor.close()
                statement.release()
            }
        })
    }

    override fun getAllFlow(): Flow<List<GamePublicationRecentlyPlayedEntity>> {
        // The query has no arguments, so it is acquired with zero and needs no binding.
        val statement = RoomSQLiteQuery.acquire(
            "SELECT * FROM ${GamePublicationRecentlyPlayedEntity.Table.name} ORDER BY createdAt DESC", 0
        )
        // Room reruns this block on each write to the table and emits the whole list again, latest
        // createdAt first.
        return CoroutinesRoom.createFlow(db, false, arrayOf(GamePublicationRecentlyPlayedEntity.Table.name), Callable {
            val cursor = query(db, statement, false, null)
            try {
                // Column indices are resolved once per run, before the loop, instead of once per
                // row.
                val publicationId = getColumnIndexOrThrow(cursor, "publicationId")
                val gameId = getColumnIndexOrThrow(cursor, "gameId")
                val gameVariantId = getColumnIndexOrThrow(cursor, "gameVariantId")
                val heading = getColumnIndexOrThrow(cursor, "heading")
                val category = getColumnIndexOrThrow(cursor, "category")
                val dayId = getColumnIndexOrThrow(cursor, "dayId")
                val createdAt = getColumnIndexOrThrow(cursor, "createdAt")
                buildList {
                    while (cursor.moveToNext()) {
                        add(
                            GamePublicationRecentlyPlayedEntity(
                                publicationId = cursor.getString(publicationId),
                                gameId = cursor.getString(gameId),
                                gameVariantId = cursor.getString(gameVariantId),
                                heading = cursor.getString(heading),
                                category = cursor.getString(category),
                                dayId = cursor.getString(dayId),
                                createdAt = cursor.getLong(createdAt),
                            )
                        )
                    }
                }
            } finally {
                // Closes the cursor on every path, including when a getString call throws.
                cursor.close()
            }
        })
    }
}
