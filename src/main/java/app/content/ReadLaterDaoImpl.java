/*
 * Persists read_later rows through Room, each holding an article_id and a has_been_read flag
 * stored as 0 or 1, and maps them back to ReadLaterEntity objects. The constructor prepares four
 * reusable pieces on the same database: an insert-or-replace adapter, a delete-by-entity adapter,
 * an update adapter and a delete-by-id statement. Every write method passes a callable to
 * CoroutinesRoom.execute with the transaction flag set, then brackets its work in begin,
 * setTransactionSuccessful and end, so an error thrown part way rolls the change back. The read
 * methods run without a transaction and release their pooled query once the cursor is closed.
 */
package app.content;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import entity.ReadLaterEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class ReadLaterDaoImpl implements ReadLaterDao {

    public final RoomDatabase db;

    /**
     * insert and insertAll share this adapter, reusing one compiled INSERT OR REPLACE for every
     * entity.
     */
    public final EntityInsertionAdapter insertionAdapter;

    /**
     * delete and deleteAll use this adapter; it matches rows on article_id only and ignores
     * has_been_read.
     */
    public final EntityDeletionOrUpdateAdapter deletionAdapter;

    public final EntityDeletionOrUpdateAdapter updateAdapter;

    /**
     * Deletes by a raw id rather than by an entity; deleteByArticleId acquires it.
     */
    public final SharedSQLiteStatement deleteStatement;

    public ReadLaterDaoImpl(RoomDatabase database) {
        this.db = database;
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // If a new row conflicts with a stored one, the stored row is overwritten with the
                // new has_been_read value instead of the insert raising a constraint error.
                return "INSERT OR REPLACE INTO `read_later` (`article_id`,`has_been_read`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object obj) {
                bindReadLater(statement, (ReadLaterEntity) obj);
            }

            public void bindReadLater(SupportSQLiteStatement statement, ReadLaterEntity entity) {
                if (entity.getArticleId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getArticleId());
                }
                // The flag is stored as an integer, true as 1 and false as 0; the readers turn any
                // nonzero value back into true.
                statement.bindLong(2, (long) (entity.isHasBeenRead() ? 1 : 0));
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `read_later` WHERE `article_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object obj) {
                bindDeleteReadLater(statement, (ReadLaterEntity) obj);
            }

            // Only the key column is bound. A null article_id binds NULL, and since `article_id =
            // NULL` is never true in SQL, such an entity deletes nothing.
            public void bindDeleteReadLater(SupportSQLiteStatement statement, ReadLaterEntity readLaterEntity) {
                if (readLaterEntity.getArticleId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, readLaterEntity.getArticleId());
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public String createQuery() {
                // If the statement breaks a constraint, UPDATE OR ABORT stops it and undoes its
                // changes rather than replacing conflicting rows.
                return "UPDATE OR ABORT `read_later` SET `article_id` = ?,`has_been_read` = ? WHERE `article_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object obj) {
                bindUpdateReadLater(statement, (ReadLaterEntity) obj);
            }

            public void bindUpdateReadLater(SupportSQLiteStatement statement, ReadLaterEntity entity) {
                if (entity.getArticleId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getArticleId());
                }
                statement.bindLong(2, (long) (entity.isHasBeenRead() ? 1 : 0));
                // The same article_id fills both the SET value and the WHERE key, so an update can
                // change has_been_read but cannot move a row to another id.
                if (entity.getArticleId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getArticleId());
                }
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM read_later where article_id = ?";
            }
        };
    }

    @Override
    public Object insertAll(List<ReadLaterEntity> list, Continuation<? super Unit> continuation) {
        // The whole list goes in within one transaction, so if any single insert throws, none of
        // the list is kept.
        final List<ReadLaterEntity> list2 = list;
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                ReadLaterDaoImpl.getDb(ReadLaterDaoImpl.this).beginTransaction();
                try {
                    ReadLaterDaoImpl.getInsertionAdapter(ReadLaterDaoImpl.this).insert(list2);
                    ReadLaterDaoImpl.getDb(ReadLaterDaoImpl.this).setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ReadLaterDaoImpl.getDb(ReadLaterDaoImpl.this).endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(ReadLaterEntity readLaterEntity, Continuation continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                ReadLaterDaoImpl.getDb(ReadLaterDaoImpl.this).beginTransaction();
                try {
                    ReadLaterDaoImpl.getInsertionAdapter(ReadLaterDaoImpl.this).insert(readLaterEntity);
                    ReadLaterDaoImpl.getDb(ReadLaterDaoImpl.this).setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ReadLaterDaoImpl.getDb(ReadLaterDaoImpl.this).endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteByArticleId(final String articleId, Continuation continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The shared statement is acquired and bound before the transaction begins. The
                // outer finally hands it back even when the transaction throws, so the next call
                // can reuse it.
                SupportSQLiteStatement statement = ReadLaterDaoImpl.getDeleteStatement(ReadLaterDaoImpl.this).acquire();
                String id = articleId;
                // A null id binds NULL, which matches no row because equality with NULL is never
                // true in SQL.
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, id);
                }
                try {
                    ReadLaterDaoImpl.getDb(ReadLaterDaoImpl.this).beginTransaction();
                    try {
                        // The count of deleted rows is discarded, so deleting an id that is not
                        // stored completes without error.
                        statement.executeUpdateDelete();
                        ReadLaterDaoImpl.getDb(ReadLaterDaoImpl.this).setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        ReadLaterDaoImpl.getDb(ReadLaterDaoImpl.this).endTransaction();
                    }
                } finally {
                    ReadLaterDaoImpl.getDeleteStatement(ReadLaterDaoImpl.this).release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(ReadLaterEntity readLaterEntity, Continuation continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                ReadLaterDaoImpl.getDb(ReadLaterDaoImpl.this).beginTransaction();
                try {
                    // handle binds the entity's article_id and runs the DELETE; the affected row
                    // count it returns is dropped.
                    ReadLaterDaoImpl.this.deletionAdapter.handle(readLaterEntity);
                    ReadLaterDaoImpl.getDb(ReadLaterDaoImpl.this).setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ReadLaterDaoImpl.getDb(ReadLaterDaoImpl.this).endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(List<ReadLaterEntity> list, Continuation<? super Unit> continuation) {
        final List<ReadLaterEntity> list2 = list;
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                ReadLaterDaoImpl.getDb(ReadLaterDaoImpl.this).beginTransaction();
                try {
                    // handleMultiple runs the DELETE once for each entity inside this single
                    // transaction, so a failure part way also undoes the deletions already made in
                    // the same call.
                    ReadLaterDaoImpl.this.deletionAdapter.handleMultiple(list2);
                    ReadLaterDaoImpl.getDb(ReadLaterDaoImpl.this).setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ReadLaterDaoImpl.getDb(ReadLaterDaoImpl.this).endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object findByArticleId(String str, Continuation continuation) {
        // The query is acquired and bound on the caller's thread before the callable runs. It is
        // released in the callable's finally block, so it is used for exactly one read.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from read_later where article_id = ?", 1);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        return CoroutinesRoom.execute(this.db, false, DBUtil.createCancellationSignal(), new Callable<ReadLaterEntity>() {
            @Override
            public ReadLaterEntity call() {
                Cursor cursor = DBUtil.query(ReadLaterDaoImpl.getDb(ReadLaterDaoImpl.this), query, false, null);
                try {
                    int articleIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "article_id");
                    int hasBeenReadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "has_been_read");
                    ReadLaterEntity readLaterEntity = null;
                    // Only the first row is read, and null is returned when no row matches. A
                    // stored has_been_read of 0 maps to false and any other value to true.
                    if (cursor.moveToFirst()) {
                        readLaterEntity = new ReadLaterEntity(cursor.isNull(articleIdIndex) ? null : cursor.getString(articleIdIndex), cursor.getInt(hasBeenReadIndex) != 0);
                    }
                    return readLaterEntity;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAll(Continuation continuation) {
        // The read runs outside a transaction with a cancellation signal; an empty table yields an
        // empty list, not null.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM read_later", 0);
        return CoroutinesRoom.execute(this.db, false, DBUtil.createCancellationSignal(), new Callable<List<ReadLaterEntity>>() {
            @Override
            public List<ReadLaterEntity> call() {
                Cursor cursor = DBUtil.query(ReadLaterDaoImpl.getDb(ReadLaterDaoImpl.this), query, false, null);
                try {
                    int articleIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "article_id");
                    int hasBeenReadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "has_been_read");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String articleId = cursor.isNull(articleIdIndex) ? null : cursor.getString(articleIdIndex);
                        // The flag starts true and is cleared only when the stored value is
                        // exactly 0, so any nonzero integer reads as true, the same rule
                        // findByArticleId uses.
                        boolean hasBeenRead = true;
                        if (cursor.getInt(hasBeenReadIndex) == 0) {
                            hasBeenRead = false;
                        }
                        ReadLaterEntity readLaterEntity = new ReadLaterEntity(articleId, hasBeenRead);
                        arrayList.add(readLaterEntity);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * These static accessors are how the anonymous callables reach this instance's database and
     * statements.
     */
    public static RoomDatabase getDb(ReadLaterDaoImpl readLaterDaoImpl) {
        return readLaterDaoImpl.db;
    }

    public static EntityInsertionAdapter getInsertionAdapter(ReadLaterDaoImpl readLaterDaoImpl) {
        return readLaterDaoImpl.insertionAdapter;
    }

    public static SharedSQLiteStatement getDeleteStatement(ReadLaterDaoImpl readLaterDaoImpl) {
        return readLaterDaoImpl.deleteStatement;
    }

    public static EntityDeletionOrUpdateAdapter getUpdateAdapter(ReadLaterDaoImpl readLaterDaoImpl) {
        return readLaterDaoImpl.updateAdapter;
    }

    /**
     * No type converters are registered; the boolean is converted by hand to and from 0 and 1.
     */
    public static List getConverters() {
        return Collections.emptyList();
    }
}
