/*
 * Carries out FavouriteDao on a RoomDatabase. Writes go through CoroutinesRoom.execute inside a
 * transaction: upsert uses an insertion adapter, delete a shared prepared statement. getAllByType
 * returns a flow from CoroutinesRoom.createFlow that runs its query again whenever Room reports
 * that the Favourites table changed, so saves and deletes reach collectors without a further call.
 */
package nl.garnolin.mcdpg.amalia.media.favourites.db;

import android.database.Cursor;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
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
import kotlinx.coroutines.flow.Flow;
import nl.garnolin.mcdpg.amalia.media.favourites.db.entity.FavouriteEntity;
import nl.garnolin.mcdpg.amalia.media.favourites.model.FavouriteType;

/**
 * DAO for the Favourites table, as Room writes it: an insert-or-replace, a delete by id and type,
 * and the favourites of a type, newest first, as a flow that follows the table. The type is stored
 * by its name.
 */
public final class FavouriteDao_Impl implements FavouriteDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FavouriteEntity> __insertionAdapterOfFavouriteEntity;

  /**
   * One compiled DELETE reused across calls; each call must acquire it, bind it and release it
   * again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public FavouriteDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavouriteEntity = new EntityInsertionAdapter<FavouriteEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Favourites` (`id`,`type`,`title`,`imageUrl`,`subtitle`,`episodeCount`,`insertedAt`,`mountpoint`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final FavouriteEntity entity) {
        statement.bindString(1, entity.getId());
        // The enum is stored by name(), so renaming a FavouriteType constant leaves rows saved
        // under the old name unmatched by delete and getAllByType.
        statement.bindString(2, entity.getType().name());
        bindNullable(statement, 3, entity.getTitle());
        bindNullable(statement, 4, entity.getImageUrl());
        bindNullable(statement, 5, entity.getSubtitle());
        // A null episodeCount is stored as SQL NULL; otherwise the Int is widened to a long.
        if (entity.getEpisodeCount() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getEpisodeCount());
        }
        // insertedAt drives the descending order of getAllByType, so the latest upsert of a row
        // comes first.
        statement.bindLong(7, entity.getInsertedAt());
        bindNullable(statement, 8, entity.getMountpoint());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM Favourites WHERE id = ? AND type = ?";
      }
    };
  }

  /**
   * Binds SQL NULL for a missing string and the text otherwise; used for the four nullable text
   * columns.
   */
  private static void bindNullable(final SupportSQLiteStatement statement, final int index, final String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object upsert(final FavouriteEntity item, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // OR REPLACE acts on the (id, type) key: saving a favourite that exists for the same
          // type overwrites its whole row instead of failing.
          __insertionAdapterOfFavouriteEntity.insert(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final String id, final FavouriteType type, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired and bound before the transaction starts; the outer finally
        // releases it even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        _stmt.bindString(1, id);
        _stmt.bindString(2, type.name());
        try {
          __db.beginTransaction();
          try {
            // Deleting an id and type that are not saved changes no rows and raises no error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Flow<List<FavouriteEntity>> getAllByType(final FavouriteType type) {
    // The type is bound once here; every re-run of the flow reuses this bound query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Favourites WHERE type = ? ORDER BY insertedAt DESC", 1);
    _statement.bindString(1, type.name());
    // The tables array tells the invalidation tracker which table's changes re-run the query;
    // false means the query is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"Favourites"}, new Callable<List<FavouriteEntity>>() {
      @Override
      public List<FavouriteEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _title = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _imageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _subtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _episodeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeCount");
          final int _insertedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "insertedAt");
          final int _mountpoint = CursorUtil.getColumnIndexOrThrow(_cursor, "mountpoint");
          // No matching rows give an empty list, not null.
          final List<FavouriteEntity> _result = new ArrayList<FavouriteEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // The type column is not read back: every row matched the bound type, so the parameter
            // fills it in.
            _result.add(new FavouriteEntity(
                _cursor.getString(_id),
                type,
                _cursor.isNull(_title) ? null : _cursor.getString(_title),
                _cursor.isNull(_imageUrl) ? null : _cursor.getString(_imageUrl),
                _cursor.isNull(_subtitle) ? null : _cursor.getString(_subtitle),
                _cursor.isNull(_episodeCount) ? null : _cursor.getInt(_episodeCount),
                _cursor.getLong(_insertedAt),
                _cursor.isNull(_mountpoint) ? null : _cursor.getString(_mountpoint)));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is shared by all re-runs, so it is returned to the pool only when this
      // callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
