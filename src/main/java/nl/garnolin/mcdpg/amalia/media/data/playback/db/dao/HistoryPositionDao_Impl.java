/*
 * Implements the suspend HistoryPositionDao calls on a RoomDatabase. upsert binds the entity's
 * four fields into an insert-or-replace inside a write transaction. get binds the key into a
 * pooled query and maps at most the first row back into an entity. Both hand their callable to
 * CoroutinesRoom.execute, whose second argument marks whether the work writes, and the result
 * reaches the caller through the continuation.
 */
package nl.garnolin.mcdpg.amalia.media.data.playback.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryPositionEntity;

/**
 * DAO for the HistoryPosition table, as Room writes it: a lookup by key and an insert-or-replace.
 */
public final class HistoryPositionDao_Impl implements HistoryPositionDao {
  private final RoomDatabase __db;

  /**
   * Shared by every upsert; the adapter compiles its statement once and reuses it.
   */
  private final EntityInsertionAdapter<HistoryPositionEntity> __insertionAdapterOfHistoryPositionEntity;

  public HistoryPositionDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistoryPositionEntity = new EntityInsertionAdapter<HistoryPositionEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `HistoryPosition` (`key`,`hasBeenCompleted`,`currentProgressMillis`,`totalDurationMillis`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final HistoryPositionEntity entity) {
        statement.bindString(1, entity.getKey());
        // SQLite has no boolean type, so true is stored as 1 and false as 0; get reads it back
        // with != 0.
        statement.bindLong(2, entity.getHasBeenCompleted() ? 1 : 0);
        statement.bindLong(3, entity.getCurrentProgressMillis());
        statement.bindLong(4, entity.getTotalDurationMillis());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object upsert(final HistoryPositionEntity entity, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The insert runs in its own transaction so a failure rolls it back: an exception skips
        // setTransactionSuccessful, and endTransaction then discards the write.
        __db.beginTransaction();
        try {
          __insertionAdapterOfHistoryPositionEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object get(final String key, final Continuation<? super HistoryPositionEntity> continuation) {
    // The key is the table's primary key, so the query matches at most one row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM HistoryPosition WHERE `key` = ?", 1);
    _statement.bindString(1, key);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<HistoryPositionEntity>() {
      @Override
      public HistoryPositionEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // A key with no row, including on an empty table, yields null rather than an exception.
          if (!_cursor.moveToFirst()) {
            return null;
          }
          return new HistoryPositionEntity(
              _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "key")),
              _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "hasBeenCompleted")) != 0,
              _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "currentProgressMillis")),
              _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "totalDurationMillis")));
        } finally {
          _cursor.close();
          // Releasing returns the query object to Room's pool; it sits in finally so it happens
          // even when mapping throws.
          _statement.release();
        }
      }
    }, continuation);
  }
}
