package database

import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.flow.Flow

/**
 * Creates, or drops and creates again, the table of one store.
 */
interface DatabaseSchema {
    fun createTable(sqLiteDatabase: SQLiteDatabase): Flow<Unit>

    fun dropAndCreateTable(sqLiteDatabase: SQLiteDatabase): Flow<Unit>
}
