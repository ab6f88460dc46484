package app.extensions

import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun SQLiteDatabase.inTransaction(func: (SQLiteDatabase) -> Any?): Flow<Any> = flow {
    beginTransaction()
    var result: Any? = null
    try {
        result = func(this@inTransaction)
        setTransactionSuccessful()
    } catch (throwable: Throwable) {
        // Ends the transaction without marking it successful, so SQLite rolls it back before the
        // failure propagates.
        endTransaction()
        // A result that was already produced is still emitted before the failure is rethrown
        result?.let {
            emit(it)
        } ?: throw throwable
        throw throwable
    }
    endTransaction()
    // When func returns null, nothing is emitted and the flow completes empty.
    result?.let { emit(it) }
}
