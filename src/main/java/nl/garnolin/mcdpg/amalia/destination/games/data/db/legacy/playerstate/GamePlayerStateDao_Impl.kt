/*
 * Implements the legacy player-state DAO over SQLite through Room's helpers. Each row holds a
 * publication id, a state enum and an update time. The upsert replaces any row with the same
 * publication id. The pruning delete removes rows updated before a cutoff. The id lookup becomes a
 * Flow that reruns on each write to the table.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.db.legacy.playerstate

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.newStringBuilder
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * Room's implementation of [GamePlayerStateDao], as its annotation processor writes it. The state
 * is stored by its constant's name.
 */
@Suppress("ClassName")
internal class GamePlayerStateDao_Impl(
    private val db: RoomDatabase,
) : GamePlayerStateDao {

    /**
     * INSERT OR REPLACE removes a stored row with the same publicationId before inserting, so
     * upsert needs no update statement.
     */
    private val insertionAdapter = object : EntityInsertionAdapter<GamePlayerStateEntity>(db) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `${GamePlayerStateEntity.Table.name}` (`publicationId`,`state`,`timestampUpdated`) VALUES (?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: GamePlayerStateEntity) {
            statement.bindString(1, entity.publicationId)
            statement.bindString(2, entity.state.name)
            statement.bindLong(3, entity.timestampUpdated)
        }
    }

    /**
     * One compiled DELETE is kept and shared; each call acquires it and must release it
     * afterwards.
     */
    private val deleteOlderThan = object : SharedSQLiteStatement(db) {
        // The comparison is strict: with a cutoff of 1000, a row updated at 999 is deleted and one
        // updated at 1000 is kept.
        override fun createQuery(): String =
            "DELETE FROM ${GamePlayerStateEntity.Table.name} WHERE ${GamePlayerStateEntity.Col.timestampUpdated} < ?"
    }

    override fun getByIds(publicationIds: List<String>): Flow<List<GamePlayerStateEntity>> {
        val sql = newStringBuilder()
        sql.append("SELECT * FROM ${GamePlayerStateEntity.Table.name} WHERE ${GamePlayerStateEntity.Col.publicationId} IN (")
        appendPlaceholders(sql, publicationIds.size)
        sql.append(")")
        val statement = RoomSQLiteQuery.acquire(sql.toString(), publicationIds.size)
        // One placeholder per id, bound from 1; for example, two ids give "IN (?,?)".
        publicationIds.forEachIndexed { index, id -> statement.bindString(index + 1, id) }
        return CoroutinesRoom.createFlow(db, false, arrayOf(GamePlayerStateEntity.Table.name), Callable {
            val cursor = query(db, statement, false, null)
            try {
                // Indices are resolved by name once per run; a missing column throws.
                val publicationId = getColumnIndexOrThrow(cursor, GamePlayerStateEntity.Col.publicationId)
                val state = getColumnIndexOrThrow(cursor, GamePlayerStateEntity.Col.state)
                val timestampUpdated = getColumnIndexOrThrow(cursor, GamePlayerStateEntity.Col.timestampUpdated)
                buildList {
                    while (cursor.moveToNext()) {
                        // State.valueOf throws IllegalArgumentException for a stored name that
                        // matches no constant, and that exception reaches the Flow's collector.
                        add(
                            GamePlayerStateEntity(
                                publicationId = cursor.getString(publicationId),
                                state = GamePlayerStateEntity.State.valueOf(cursor.getString(state)),
                                timestampUpdated = cursor.getLong(timestampUpdated),
                            )
                        )
                    }
                }
            } finally {
                cursor.close()
            }
        })
    }

    /**
     * Runs the replace in a transaction on Room's transaction dispatcher; an exception skips
     * setTransactionSuccessful and rolls the write back.
     */
    override suspend fun upsert(entity: GamePlayerStateEntity) {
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

    override suspend fun deleteWhereTimestampUpdatedOlderThan(cutoffDateInMillis: Long) {
        CoroutinesRoom.execute(db, true, Callable {
            // The shared statement is acquired and bound before the transaction and released in
            // the outer finally, even when the delete or the transaction throws.
            val statement = deleteOlderThan.acquire()
            statement.bindLong(1, cutoffDateInMillis)
            try {
                db.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            } finally {
                deleteOlderThan.release(statement)
            }
        })
    }
}
