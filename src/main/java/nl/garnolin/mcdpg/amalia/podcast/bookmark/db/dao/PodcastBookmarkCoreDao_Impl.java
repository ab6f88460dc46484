/*
 * Implements DAO access to the `PodcastBookmark` table: delete by id, upsert one entity, read all
 * rows, and read one row by id. Each method wraps its work in a `Callable` and hands it to
 * `CoroutinesRoom.execute`, which suspends the caller until the result is ready. Writes pass
 * `true` for a transaction and also open one explicitly. Reads pass a cancellation signal and map
 * cursor rows to `PodcastBookmarkCoreEntity`. A delete here also removes the matching cached row
 * through the foreign-key cascade.
 */
package nl.garnolin.mcdpg.amalia.podcast.bookmark.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.entity.PodcastBookmarkCoreEntity;

public final class PodcastBookmarkCoreDao_Impl implements PodcastBookmarkCoreDao {
  private final RoomDatabase __db;

  /**
   * One compiled DELETE statement is reused across calls. Each `acquire` must be paired with a
   * `release`, or later calls cannot get it back.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final EntityUpsertionAdapter<PodcastBookmarkCoreEntity> __upsertionAdapterOfPodcastBookmarkCoreEntity;

  public PodcastBookmarkCoreDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // The leading newlines and indentation inside the SQL are whitespace, which SQLite ignores.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "            DELETE FROM PodcastBookmark\n"
                + "            WHERE mcId = ?\n"
                + "        ";
        return _query;
      }
    };
    // The upsert first tries the INSERT. When the id already exists, Room's upsertion adapter
    // falls back to the UPDATE. For example, upserting id "a" again with a new timestamp rewrites
    // `timestampAdded`. Because that path updates rather than deletes, the cascade does not remove
    // the cached row for "a".
    this.__upsertionAdapterOfPodcastBookmarkCoreEntity = new EntityUpsertionAdapter<PodcastBookmarkCoreEntity>(new EntityInsertionAdapter<PodcastBookmarkCoreEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT INTO `PodcastBookmark` (`mcId`,`timestampAdded`) VALUES (?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final PodcastBookmarkCoreEntity entity) {
        // A null id is bound as NULL. The NOT NULL column then makes the insert fail with a
        // constraint error.
        if (entity.getMcId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getMcId());
        }
        statement.bindLong(2, entity.getTimestampAdded());
      }
    }, new EntityDeletionOrUpdateAdapter<PodcastBookmarkCoreEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE `PodcastBookmark` SET `mcId` = ?,`timestampAdded` = ? WHERE `mcId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final PodcastBookmarkCoreEntity entity) {
        if (entity.getMcId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getMcId());
        }
        statement.bindLong(2, entity.getTimestampAdded());
        // The third parameter is the WHERE key. It is the same id as the first, so the row's key
        // never changes.
        if (entity.getMcId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getMcId());
        }
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    // Both columns map to plain SQLite types, so no type converters are needed.
    return Collections.emptyList();
  }

  @Override
  public Object delete(final String mcId, final Continuation<? super Unit> continuation) {
    // `true` marks this as a write that runs inside a transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        if (mcId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, mcId);
        }
        // The id is bound before the transaction starts. The `finally` block returns the statement
        // to the shared pool even if the delete throws.
        __db.beginTransaction();
        try {
          // The affected-row count is ignored, so deleting an absent id succeeds quietly with 0
          // rows.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object upsert(final PodcastBookmarkCoreEntity item,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __upsertionAdapterOfPodcastBookmarkCoreEntity.upsert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAll(
      final Continuation<? super List<PodcastBookmarkCoreEntity>> continuation) {
    // Acquired from Room's query pool outside the `Callable` with no arguments. The `finally`
    // block below releases it once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n"
            + "            SELECT * FROM PodcastBookmark\n"
            + "        ", 0);
    // Lets cancelling the calling coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PodcastBookmarkCoreEntity>>() {
      @Override
      public List<PodcastBookmarkCoreEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMcId = CursorUtil.getColumnIndexOrThrow(_cursor, "mcId");
          final int _cursorIndexOfTimestampAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampAdded");
          // Presizes the list from the cursor's row count, so an empty table gives an empty list,
          // never null.
          final List<PodcastBookmarkCoreEntity> _result = new ArrayList<PodcastBookmarkCoreEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PodcastBookmarkCoreEntity _item;
            final String _tmpMcId;
            if (_cursor.isNull(_cursorIndexOfMcId)) {
              _tmpMcId = null;
            } else {
              _tmpMcId = _cursor.getString(_cursorIndexOfMcId);
            }
            final long _tmpTimestampAdded;
            // `timestampAdded` is NOT NULL, so it is read without a null check.
            _tmpTimestampAdded = _cursor.getLong(_cursorIndexOfTimestampAdded);
            _item = new PodcastBookmarkCoreEntity(_tmpMcId,_tmpTimestampAdded);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getWithId(final String mcId,
      final Continuation<? super PodcastBookmarkCoreEntity> continuation) {
    // `mcId` is the primary key, so at most one row can match. LIMIT 1 just stops the scan early.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n"
            + "            SELECT * FROM PodcastBookmark\n"
            + "            WHERE mcId = ?\n"
            + "            LIMIT 1\n"
            + "        ", 1);
    int _argIndex = 1;
    if (mcId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mcId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PodcastBookmarkCoreEntity>() {
      @Override
      public PodcastBookmarkCoreEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMcId = CursorUtil.getColumnIndexOrThrow(_cursor, "mcId");
          final int _cursorIndexOfTimestampAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "timestampAdded");
          final PodcastBookmarkCoreEntity _result;
          // An empty cursor yields null, which is how callers learn that the id is not bookmarked.
          if (_cursor.moveToFirst()) {
            final String _tmpMcId;
            if (_cursor.isNull(_cursorIndexOfMcId)) {
              _tmpMcId = null;
            } else {
              _tmpMcId = _cursor.getString(_cursorIndexOfMcId);
            }
            final long _tmpTimestampAdded;
            _tmpTimestampAdded = _cursor.getLong(_cursorIndexOfTimestampAdded);
            _result = new PodcastBookmarkCoreEntity(_tmpMcId,_tmpTimestampAdded);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
