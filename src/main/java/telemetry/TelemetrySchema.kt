/*
 * Builds and runs the DDL for the telemetry table: an autoincrement integer id plus a VARCHAR log
 * column. SQL comes from templates filled by String.format with the table and column names.
 * createTable keeps an existing table, while dropAndCreateTable discards all rows first.
 */
package telemetry

import android.database.sqlite.SQLiteDatabase
import database.DatabaseSchema
import extensions.databaseFlow
import kotlinx.coroutines.flow.Flow

class TelemetrySchema : DatabaseSchema {

    private val tableName = "telemetry"
    private val dropTableSql = "DROP TABLE IF EXISTS %s"
    /**
     * The three placeholders are the table name, the id column and the log column, in that order.
     */
    private val createTableSql =
        "CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, %s VARCHAR);"

    override fun createTable(sqLiteDatabase: SQLiteDatabase): Flow<Unit> {
        return sqLiteDatabase.databaseFlow { db ->
            db.execSQL(buildCreateSql())
        }
    }

    override fun dropAndCreateTable(sqLiteDatabase: SQLiteDatabase): Flow<Unit> {
        return sqLiteDatabase.databaseFlow { db ->
            db.execSQL(buildDropSql())
            // Must follow the drop, or IF NOT EXISTS would keep the old table.
            db.execSQL(buildCreateSql())
        }
    }

    fun buildCreateSql(): String {
        // Yields "CREATE TABLE IF NOT EXISTS telemetry (id INTEGER PRIMARY KEY AUTOINCREMENT NOT
        // NULL, log VARCHAR);".
        return String.format(
            getCreateTemplate(),
            getTableName(),
            "id",
            "log"
        )
    }

    fun buildDropSql(): String {
        return String.format(getDropTemplate(), getTableName())
    }

    fun getCreateTemplate(): String {
        return createTableSql
    }

    fun getDropTemplate(): String {
        return dropTableSql
    }

    fun getTableName(): String {
        return tableName
    }

    companion object
}
