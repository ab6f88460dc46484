/*
 * Implements the progress DAO over SQLite through Room's helpers. Writes go through an upsertion
 * adapter that pairs an INSERT with an UPDATE keyed by publicationId. Both statements are filled
 * by the shared bindAll and run inside a transaction. Reads turn cursor rows back into entities
 * through the shared read. The single-row lookup runs once and then releases its pooled statement,
 * while the multi-row lookup becomes a Flow that reruns its bound query whenever the progress
 * table changes.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.gamesdestination.progress

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.EntityUpsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.newStringBuilder
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * Room's implementation of [GamePublicationProgressDao], as its annotation processor writes it.
 */
@Suppress("ClassName")
internal class GamePublicationProgressDao_Impl(
    private val db: RoomDatabase,
) : GamePublicationProgressDao {

    /**
     * Room tries the insert first and, on a primary-key conflict, runs the update instead, so one
     * call both creates and replaces rows.
     */
    private val upsertionAdapter = EntityUpsertionAdapter(
        object : EntityInsertionAdapter<GamePublicationProgressEntity>(db) {
            override fun createQuery(): String =
                "INSERT INTO `${GamePublicationProgressEntity.Table.name}` " +
                    "(`publicationId`,`gameId`,`gameVariantId`,`valueType`,`value`,`rank`,`createdAt`,`updatedAt`) " +
                    "VALUES (?,?,?,?,?,?,?,?)"

            override fun bind(statement: SupportSQLiteStatement, entity: GamePublicationProgressEntity) =
                bindAll(statement, entity)
        },
        object : EntityDeletionOrUpdateAdapter<GamePublicationProgressEntity>(db) {
            override fun createQuery(): String =
                "UPDATE `${GamePublicationProgressEntity.Table.name}` SET `publicationId` = ?,`gameId` = ?," +
                    "`gameVariantId` = ?,`valueType` = ?,`value` = ?,`rank` = ?,`createdAt` = ?,`updatedAt` = ? " +
                    "WHERE `publicationId` = ?"

            // Placeholders 1 to 8 take the new values in column order and placeholder 9 is the
            // WHERE key, so an update of id "p1" binds "p1" at both 1 and 9.
            override fun bind(statement: SupportSQLiteStatement, entity: GamePublicationProgressEntity) {
                bindAll(statement, entity)
                statement.bindString(9, entity.publicationId)
            }
        },
    )

    /**
     * Fills placeholders 1 to 8 in the column order that both statements share. rank is the only
     * nullable column, so it alone has a NULL branch.
     */
    private fun bindAll(statement: SupportSQLiteStatement, entity: GamePublicationProgressEntity) {
        statement.bindString(1, entity.publicationId)
        statement.bindString(2, entity.gameId)
        statement.bindString(3, entity.gameVariantId)
        statement.bindString(4, entity.valueType)
        statement.bindString(5, entity.value)
        val rank = entity.rank
        if (rank == null) statement.bindNull(6) else statement.bindString(6, rank)
        statement.bindLong(7, entity.createdAt)
        statement.bindLong(8, entity.updatedAt)
    }

    override suspend fun upsert(entity: GamePublicationProgressEntity) {
        // The true flag runs the block on Room's transaction dispatcher. setTransactionSuccessful
        // is reached only when upsert returns normally, so a thrown exception makes endTransaction
        // roll the write back.
        CoroutinesRoom.execute(db, true, Callable {
            db.beginTransaction()
            try {
                upsertionAdapter.upsert(entity)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        })
    }

    override suspend fun getById(publicationId: String): GamePublicationProgressEntity? {
        // The statement is bound here, outside the block, and goes back to Room's pool only after
        // the cursor is closed, in the finally below.
        val statement = RoomSQLiteQuery.acquire(
            "SELECT * FROM ${GamePublicationProgressEntity.Table.name} WHERE publicationId = ?", 1
        )
        statement.bindString(1, publicationId)
        return CoroutinesRoom.execute(db, false, null, Callable {
            val cursor = query(db, statement, false, null)
            try {
                // publicationId is the primary key, so at most one row matches; an empty cursor
                // gives null.
                if (cursor.moveToFirst()) read(cursor) else null
            } finally {
                cursor.close()
                statement.release()
            }
        })
    }

    override fun getByIds(publicationIds: List<String>): Flow<List<GamePublicationProgressEntity>> {
        // Builds one placeholder per id; for example, three ids give "IN (?,?,?)", bound at 1, 2
        // and 3.
        val sql = newStringBuilder()
        sql.append("SELECT * FROM ${GamePublicationProgressEntity.Table.name} WHERE publicationId IN (")
        appendPlaceholders(sql, publicationIds.size)
        sql.append(")")
        val statement = RoomSQLiteQuery.acquire(sql.toString(), publicationIds.size)
        publicationIds.forEachIndexed { index, id -> statement.bindString(index + 1, id) }
        // Room reruns this block and emits a new list each time the progress table is written,
        // reusing the statement bound above.
        return CoroutinesRoom.createFlow(db, false, arrayOf(GamePublicationProgressEntity.Table.name), Callable {
            val cursor = query(db, statement, false, null)
            try {
                buildList {
                    while (cursor.moveToNext()) add(read(cursor))
                }
            } finally {
                cursor.close()
            }
        })
    }

    /**
     * Maps the cursor's current row. Column indices are looked up by name, so the column order of
     * SELECT * does not matter, and a missing column throws.
     */
    private fun read(cursor: Cursor): GamePublicationProgressEntity {
        val rank = getColumnIndexOrThrow(cursor, "rank")
        return GamePublicationProgressEntity(
            publicationId = cursor.getString(getColumnIndexOrThrow(cursor, "publicationId")),
            gameId = cursor.getString(getColumnIndexOrThrow(cursor, "gameId")),
            gameVariantId = cursor.getString(getColumnIndexOrThrow(cursor, "gameVariantId")),
            valueType = cursor.getString(getColumnIndexOrThrow(cursor, "valueType")),
            value = cursor.getString(getColumnIndexOrThrow(cursor, "value")),
            rank = if (cursor.isNull(rank)) null else cursor.getString(rank),
            createdAt = cursor.getLong(getColumnIndexOrThrow(cursor, "createdAt")),
            updatedAt = cursor.getLong(getColumnIndexOrThrow(cursor, "updatedAt")),
        )
    }
}
