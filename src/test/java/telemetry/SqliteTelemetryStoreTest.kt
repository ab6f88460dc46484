/*
 * Runs SqliteTelemetryStore over an in-memory SQLite database. It creates the table, inserts 15
 * logs and expects 10 to be reported, then adds two more and expects only the newest ten to
 * remain.
 */
package telemetry

import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SqliteTelemetryStoreTest {
    @Test
    fun keepsTheNewestLogsWithinItsLimit() = runBlocking {
        // A null path gives an in-memory database, which is closed at the end.
        val db = SQLiteDatabase.create(null)
        TelemetrySchema().createTable(db).first()
        val store = SqliteTelemetryStore(db)

        // Of 15 inserted logs, 10 are expected as the result, the store's limit.
        assertEquals(10, store.insertLogs((1..15).map { "log $it" }).first())
        store.insertLogs(listOf("log 16", "log 17")).first()

        // After 17 logs in total, the newest ten are logs 8 to 17, in insertion order.
        assertEquals((8..17).map { "log $it" }, store.getAll().first())
        db.close()
    }
}
