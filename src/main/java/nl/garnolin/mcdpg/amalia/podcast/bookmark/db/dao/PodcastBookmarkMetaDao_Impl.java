/*
 * Implements the cached-episode DAO on a Room database. The constructor builds an upsertion
 * adapter from an insert statement and an update statement that share one binding routine. upsert
 * runs that adapter in a write transaction. getWithId runs a one-row query and builds the entity
 * from the cursor. Both suspend methods hand their work to CoroutinesRoom.execute together with
 * the continuation from the Kotlin suspend signature.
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
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.entity.PodcastBookmarkMetaEntity;

/**
 * DAO for the PodcastBookmarkCached table, as Room writes it: an upsert and a lookup by mcId.
 */
public final class PodcastBookmarkMetaDao_Impl implements PodcastBookmarkMetaDao {
  /**
   * The database on which every statement and transaction of this DAO runs.
   */
  private final RoomDatabase __db;

  /**
   * Tries the insert first and runs the update when the insert fails on a unique key conflict.
   */
  private final EntityUpsertionAdapter<PodcastBookmarkMetaEntity> __upsertionAdapterOfPodcastBookmarkMetaEntity;

  public PodcastBookmarkMetaDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__upsertionAdapterOfPodcastBookmarkMetaEntity = new EntityUpsertionAdapter<PodcastBookmarkMetaEntity>(new EntityInsertionAdapter<PodcastBookmarkMetaEntity>(__db) {
      @Override
      public String createQuery() {
        // The order of these 11 columns must match the indexes that bindAll uses.
        return "INSERT INTO `PodcastBookmarkCached` (`mcId`,`title`,`description`,`imageUrl`,`contentAccessCategory`,`duration`,`episode`,`season`,`episodeType`,`publicationTimestamp`,`type`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final PodcastBookmarkMetaEntity entity) {
        bindAll(statement, entity);
      }
    }, new EntityDeletionOrUpdateAdapter<PodcastBookmarkMetaEntity>(__db) {
      @Override
      public String createQuery() {
        // The SET list uses the same 11 indexes, so bindAll fills it too; the WHERE mcId
        // placeholder is index 12.
        return "UPDATE `PodcastBookmarkCached` SET `mcId` = ?,`title` = ?,`description` = ?,`imageUrl` = ?,`contentAccessCategory` = ?,`duration` = ?,`episode` = ?,`season` = ?,`episodeType` = ?,`publicationTimestamp` = ?,`type` = ? WHERE `mcId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final PodcastBookmarkMetaEntity entity) {
        bindAll(statement, entity);
        // Binds the entity's own mcId for the WHERE clause, so the update replaces the row with
        // that id.
        statement.bindString(12, entity.getMcId());
      }
    });
  }

  /**
   * Binds every column by index, strings for text columns and longs for numeric ones, including
   * episode and season, which are read back as ints.
   */
  private static void bindAll(final SupportSQLiteStatement statement,
      final PodcastBookmarkMetaEntity entity) {
    statement.bindString(1, entity.getMcId());
    statement.bindString(2, entity.getTitle());
    statement.bindString(3, entity.getDescription());
    statement.bindString(4, entity.getImageUrl());
    statement.bindString(5, entity.getContentAccessCategory());
    statement.bindLong(6, entity.getDuration());
    statement.bindLong(7, entity.getEpisode());
    statement.bindLong(8, entity.getSeason());
    statement.bindString(9, entity.getEpisodeType());
    statement.bindLong(10, entity.getPublicationTimestamp());
    statement.bindString(11, entity.getType());
  }

  /**
   * No type converters are needed, because each field binds and reads as a plain string or number.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object upsert(final PodcastBookmarkMetaEntity item,
      final Continuation<? super Unit> continuation) {
    // true marks the work as transactional, so Room runs it on its transaction dispatcher.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If upsert throws, setTransactionSuccessful is skipped and endTransaction rolls back, so
        // a failed write leaves no change.
        __db.beginTransaction();
        try {
          __upsertionAdapterOfPodcastBookmarkMetaEntity.upsert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getWithId(final String mcId,
      final Continuation<? super PodcastBookmarkMetaEntity> continuation) {
    // acquire takes the number of arguments, 1, and draws from Room's pooled queries; the release
    // in the finally returns the query to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n"
            + "            SELECT * FROM PodcastBookmarkCached\n"
            + "            WHERE mcId = ?\n"
            + "            LIMIT 1\n"
            + "        ", 1);
    _statement.bindString(1, mcId);
    // Lets cancelling the coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: a read that runs outside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PodcastBookmarkMetaEntity>() {
      @Override
      public PodcastBookmarkMetaEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final PodcastBookmarkMetaEntity _result;
          // Only the first row is read; LIMIT 1 keeps the result to at most one row.
          if (_cursor.moveToFirst()) {
            // Columns are looked up by name, so their table order does not matter; a missing
            // column throws.
            _result = new PodcastBookmarkMetaEntity(
                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "mcId")),
                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "title")),
                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "description")),
                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl")),
                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "contentAccessCategory")),
                _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "duration")),
                _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "episode")),
                _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "season")),
                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "episodeType")),
                _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "publicationTimestamp")),
                _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "type")));
          } else {
            // An id with no row gives null, which the caller receives as the suspend result.
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the statement happen even when reading throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
