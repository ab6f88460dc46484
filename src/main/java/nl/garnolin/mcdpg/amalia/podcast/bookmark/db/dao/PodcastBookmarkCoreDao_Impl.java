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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import n00.d_2;

import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.entity.PodcastBookmarkCoreEntity;

import p8.a_2;
import p8.b_2;

/**
 * DAO for the PodcastBookmark table. Every method finishes through a coroutine continuation
 * instead of returning a result directly.
 */
public final class PodcastBookmarkCoreDao_Impl implements PodcastBookmarkCoreDao {
  private final RoomDatabase __db;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final EntityUpsertionAdapter<PodcastBookmarkCoreEntity> __upsertionAdapterOfPodcastBookmarkCoreEntity;

  public PodcastBookmarkCoreDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // One compiled DELETE is shared across calls. Each call acquires it and must release it in
    // finally so the next call can reuse it.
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
    // Upsert: if the INSERT hits the mcId primary key, the adapter falls back to the UPDATE below,
    // so saving an existing id replaces its timestamp instead of failing.
    this.__upsertionAdapterOfPodcastBookmarkCoreEntity = new EntityUpsertionAdapter<PodcastBookmarkCoreEntity>(new EntityInsertionAdapter<PodcastBookmarkCoreEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT INTO `PodcastBookmark` (`mcId`,`timestampAdded`) VALUES (?,?)";
      }

      @Override
      public void bind(final r8.k_2 statement,
          final PodcastBookmarkCoreEntity entity) {
        // mcId is NOT NULL in the schema, so a null id bound here makes the insert fail.
        if (entity.getMcId() == null) {
          statement.T0(1);
        } else {
          statement.m0(1, entity.getMcId());
        }
        statement.A0(2, entity.getTimestampAdded());
      }
    }, new EntityDeletionOrUpdateAdapter<PodcastBookmarkCoreEntity>(__db) {
      @Override
      public String createQuery() {
        // The same mcId fills both the SET and WHERE slots, so an update never changes a row's
        // key.
        return "UPDATE `PodcastBookmark` SET `mcId` = ?,`timestampAdded` = ? WHERE `mcId` = ?";
      }

      @Override
      public void bind(final r8.k_2 statement,
          final PodcastBookmarkCoreEntity entity) {
        if (entity.getMcId() == null) {
          statement.T0(1);
        } else {
          statement.m0(1, entity.getMcId());
        }
        statement.A0(2, entity.getTimestampAdded());
        if (entity.getMcId() == null) {
          statement.T0(3);
        } else {
          statement.m0(3, entity.getMcId());
        }
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object delete(final String mcId, final d_2<? super j00.g0_2> continuation) {
    // true marks this as a write, run in a transaction context.
    return CoroutinesRoom.execute(__db, true, new Callable<j00.g0_2>() {
      @Override
      public j00.g0_2 call() throws Exception {
        final r8.k_2 _stmt = __preparedStmtOfDelete.acquire();
        if (mcId == null) {
          _stmt.T0(1);
        } else {
          _stmt.m0(1, mcId);
        }
        __db.beginTransaction();
        try {
          // Through ON DELETE CASCADE this also removes the matching PodcastBookmarkCached row. An
          // unknown mcId deletes nothing and still completes normally.
          _stmt.x();
          __db.setTransactionSuccessful();
          return j00.g0_2.a;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object upsert(final PodcastBookmarkCoreEntity item,
      final d_2<? super j00.g0_2> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<j00.g0_2>() {
      @Override
      public j00.g0_2 call() throws Exception {
        // Runs in an explicit transaction, so a failed insert and its update fallback commit
        // together or not at all.
        __db.beginTransaction();
        try {
          __upsertionAdapterOfPodcastBookmarkCoreEntity.b(item);
          __db.setTransactionSuccessful();
          return j00.g0_2.a;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getAll(
      final d_2<? super List<PodcastBookmarkCoreEntity>> continuation) {
    // The query is acquired before the callable and released in its finally, so it is returned
    // even when reading fails.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n"
            + "            SELECT * FROM PodcastBookmark\n"
            + "        ", 0);
    final CancellationSignal _cancellationSignal = b_2.a();
    // false runs the read outside a transaction. The cancellation signal lets a cancelled
    // coroutine stop the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PodcastBookmarkCoreEntity>>() {
      @Override
      public List<PodcastBookmarkCoreEntity> call() throws Exception {
        final Cursor _cursor = b_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMcId = a_2.e(_cursor, "mcId");
          final int _cursorIndexOfTimestampAdded = a_2.e(_cursor, "timestampAdded");
          // An empty table yields an empty list, never null.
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
      final d_2<? super PodcastBookmarkCoreEntity> continuation) {
    // mcId is the primary key, so at most one row can match. LIMIT 1 just stops the scan early.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n"
            + "            SELECT * FROM PodcastBookmark\n"
            + "            WHERE mcId = ?\n"
            + "            LIMIT 1\n"
            + "        ", 1);
    int _argIndex = 1;
    if (mcId == null) {
      _statement.T0(_argIndex);
    } else {
      _statement.m0(_argIndex, mcId);
    }
    final CancellationSignal _cancellationSignal = b_2.a();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PodcastBookmarkCoreEntity>() {
      @Override
      public PodcastBookmarkCoreEntity call() throws Exception {
        final Cursor _cursor = b_2.c(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMcId = a_2.e(_cursor, "mcId");
          final int _cursorIndexOfTimestampAdded = a_2.e(_cursor, "timestampAdded");
          final PodcastBookmarkCoreEntity _result;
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
            // No matching row resumes the caller with null.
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
