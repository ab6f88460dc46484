/*
 * Stores telemetry log strings in the SQLite "telemetry" table, capped at a fixed row count. Each
 * operation runs inside databaseFlow and yields its result as a Flow. An insert first deletes the
 * oldest rows by id so the new logs fit, then adds each log as its own row.
 */
package telemetry

import android.content.ContentValues
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import extensions.databaseFlow
import kotlin.math.max
import kotlinx.coroutines.flow.Flow

class SqliteTelemetryStore(private val db: SQLiteDatabase) : TelemetryStore {

    /**
     * Upper bound on stored rows, which also bounds how many incoming logs one insert keeps.
     */
    private val maxEntries = 10

    /**
     * Removes the single row with the lowest id; autoincrement ids make that the earliest insert.
     */
    private fun deleteOldest() {
        db.delete(
            "telemetry",
            "id IN (SELECT id FROM telemetry ORDER BY id ASC LIMIT ${1});",
            null
        )
    }

    private fun insertLog(telemetryLog: String): Int {
        val contentValues = ContentValues()
        contentValues.put("log", telemetryLog)
        val id = db.insert("telemetry", null, contentValues)
        // SQLite reports -1 here when the insert fails; the long id is narrowed to Int.
        return id.toInt()
    }

    override fun deleteAll(): Flow<Int> {
        return db.databaseFlow { database -> database.delete("telemetry", null, null) }
    }

    // Inserts only the newest logs and deletes the oldest rows so the table stays within max entry count.
    override fun insertLogs(logs: List<String>): Flow<Int> {
        // subList is a view of the caller's list that keeps only its last maxEntries items.
        return db.databaseFlow { database ->

            val trimmedLogs = logs.subList(max(
                0,
                logs.size - maxEntries
            ), logs.size)

            val currentLogCount =
                DatabaseUtils.queryNumEntries(database, "telemetry").toInt()

            // Example: 15 incoming become 10; with 4 stored, 10 - (10 - 4) = 6 deletions leave
            // room. With 12 stored and 3 new, 3 - (10 - 12) = 5, giving 7 + 3 = 10 rows.
            val logsToTrim = max(
                0,
                trimmedLogs.size - (maxEntries - currentLogCount)
            )

            repeat(logsToTrim) {
                deleteOldest()
            }

            trimmedLogs.forEach { insertLog(it) }

            // Counts logs sent to insert, not rows deleted.
            return@databaseFlow trimmedLogs.size
        }
    }

    override fun getAll(): Flow<List<String>> {
        return db.databaseFlow { database ->

            val cursor = database.rawQuery("SELECT log FROM telemetry;", null)
            // use closes the cursor even if reading throws.
            return@databaseFlow cursor.use {
                // The sequence ends when moveToNext returns false; each step reads its column
                // before the cursor advances. Without ORDER BY, SQLite does not promise row order.
                generateSequence {
                    if (cursor.moveToNext()) cursor else null
                }.map {
                    it.getString(0)
                }.toList()
            }
        }
    }
}
