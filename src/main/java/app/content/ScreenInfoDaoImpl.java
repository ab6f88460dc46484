/*
 * Counts, per date string, how often an entry was recorded in screen_info_per_day, and reads a
 * day's count back. invalidate is a blocking write that raises the day's amount with a single SQL
 * statement. findByDate is a suspending read that returns the row for a date, or null if there is
 * none.
 */
package app.content;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import entity.DateEntity;
import kotlin.coroutines.Continuation;

public final class ScreenInfoDaoImpl implements DateKeyedDao {
    public final RoomDatabase __db;
    /**
     * A reused upsert statement. Both of its parameters take the date: one for the new row and one
     * for the subquery that reads the current amount.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpsertScreenInfo;

    public ScreenInfoDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__preparedStmtOfUpsertScreenInfo = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The subquery reads the day's current amount, and coalesce turns a missing row
                // into 0, so the new amount is the old one plus 1. No row gives 1, and an amount
                // of 3 gives 4. OR REPLACE overwrites the old row only when the new one conflicts
                // with it on a uniqueness constraint.
                return "INSERT OR REPLACE INTO screen_info_per_day VALUES(?,coalesce((SELECT amount FROM screen_info_per_day WHERE date = ?), 0) + 1)";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Increments the stored amount for the given date, starting at 1.
    @Override // app.content.DateKeyedDao
    public void invalidate(String date) {
        // Throws if called from inside a suspending Room transaction, because this method blocks
        // its thread.
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfUpsertScreenInfo.acquire();
        if (date == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, date);
        }
        // A null date binds NULL to both parameters. date = NULL matches no row, so the subquery
        // yields 0 and the stored amount is 1.
        if (date == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, date);
        }
        try {
            this.__db.beginTransaction();
            try {
                _stmt.executeInsert();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfUpsertScreenInfo.release(_stmt);
        }
    }

    @Override // app.content.DateKeyedDao
    public Object findByDate(String date, Continuation<? super DateEntity> $completion) {
        final String _sql = "select * from screen_info_per_day where date = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (date == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, date);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<DateEntity>() {
            @Override // java.util.concurrent.Callable
            public DateEntity call() throws Exception {
                DateEntity _result;
                Cursor _cursor = DBUtil.query(ScreenInfoDaoImpl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
                    // Only the first matching row is read. Without a row the call completes with
                    // null.
                    if (_cursor.moveToFirst()) {
                        String _tmpDate = _cursor.isNull(_cursorIndexOfDate) ? null : _cursor.getString(_cursorIndexOfDate);
                        int _tmpAmount = _cursor.getInt(_cursorIndexOfAmount);
                        _result = new DateEntity(_tmpDate, _tmpAmount);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }
}
