package extensions

import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Runs the block on the database when the flow is collected, off the main thread, and emits its
 * result once.
 */
fun <T> SQLiteDatabase.databaseFlow(block: (SQLiteDatabase) -> T): Flow<T> =
    flow { emit(block(this@databaseFlow)) }.flowOn(Dispatchers.IO)
