/*
 * Stores push tag categories in tag_push_categories, each row holding an id, a urn and a
 * namespace, and looks them up by urn. Writes run as suspending calls through
 * CoroutinesRoom.execute inside a transaction. deleteByUrn uses a reusable shared statement, while
 * the inserts use the insertion adapter. Lookups by urn come in two forms: findByUrn reads once,
 * and observeByUrn returns a Flow that re-runs the same query whenever the table changes.
 */
package app.content;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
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

import entity.TagEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class TagPushCategoryDaoImpl implements TagPushDao {
    public final EntityDeletionOrUpdateAdapter __deletionAdapterOfTagPushCategory;
    public final EntityInsertionAdapter __insertionAdapterOfTagPushCategory;
    public final SharedSQLiteStatement __preparedStmtOfDeleteByUrn;
    public final RoomDatabase __db;

    public TagPushCategoryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // If a tag conflicts with an existing row on a uniqueness constraint, it replaces that row
        // instead of failing.
        this.__insertionAdapterOfTagPushCategory = new EntityInsertionAdapter<TagEntity>(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, TagEntity tagEntity) {
                // A null id binds NULL. With an integer primary key, SQLite then chooses the id
                // itself.
                if (tagEntity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, tagEntity.getId().intValue());
                }
                if (tagEntity.getUrn() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, tagEntity.getUrn());
                }
                if (tagEntity.getNamespace() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, tagEntity.getNamespace());
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `tag_push_categories` (`id`,`urn`,`namespace`) VALUES (?,?,?)";
            }
        };
        this.__deletionAdapterOfTagPushCategory = new EntityDeletionOrUpdateAdapter<TagEntity>(__db) {
            @Override
            public void bind(SupportSQLiteStatement statement, TagEntity tagEntity) {
                // Deletes by id alone. A tag with a null id matches no row, and its urn and
                // namespace are ignored.
                if (tagEntity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, tagEntity.getId().intValue());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `tag_push_categories` WHERE `id` = ?";
            }
        };
        this.__preparedStmtOfDeleteByUrn = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every row with that urn, not only the first. A null urn binds NULL and
                // matches none.
                return "delete from tag_push_categories where urn = ?";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override // app.content.TagPushDao
    public Object insertAll(final List<TagEntity> tags, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                TagPushCategoryDaoImpl.this.__db.beginTransaction();
                try {
                    // All tags commit together. If one insert throws, none of them remain.
                    TagPushCategoryDaoImpl.this.__insertionAdapterOfTagPushCategory.insert(tags);
                    TagPushCategoryDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    TagPushCategoryDaoImpl.this.__db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override // app.content.TagPushDao
    public Object insert(final TagEntity tag, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                TagPushCategoryDaoImpl.this.__db.beginTransaction();
                try {
                    TagPushCategoryDaoImpl.this.__insertionAdapterOfTagPushCategory.insert(tag);
                    TagPushCategoryDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    TagPushCategoryDaoImpl.this.__db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override // app.content.TagPushDao
    public Object deleteByUrn(final String urn, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // The urn is bound before the transaction. The statement is released in the outer
                // finally even if the delete fails.
                SupportSQLiteStatement _stmt = TagPushCategoryDaoImpl.this.__preparedStmtOfDeleteByUrn.acquire();
                if (urn == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, urn);
                }
                try {
                    TagPushCategoryDaoImpl.this.__db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        TagPushCategoryDaoImpl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        TagPushCategoryDaoImpl.this.__db.endTransaction();
                    }
                } finally {
                    TagPushCategoryDaoImpl.this.__preparedStmtOfDeleteByUrn.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override // app.content.TagPushDao
    public Flow<TagEntity> observeByUrn(String urn) {
        final String _sql = "select * from tag_push_categories where urn = ?";
        // Acquired once for the whole life of the Flow. Each re-query reuses the same bound
        // statement, so call closes only the cursor, and the statement is released in finalize
        // instead.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (urn == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, urn);
        }
        // The table-name array tells Room which table's changes trigger a new query and emission.
        // false means the query runs outside a transaction.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"tag_push_categories"}, new Callable<TagEntity>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override // java.util.concurrent.Callable
            public TagEntity call() throws Exception {
                TagEntity _result;
                Cursor _cursor = DBUtil.query(TagPushCategoryDaoImpl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfUrn = CursorUtil.getColumnIndexOrThrow(_cursor, "urn");
                    int _cursorIndexOfNamespace = CursorUtil.getColumnIndexOrThrow(_cursor, "namespace");
                    // Emits null while no row has this urn. With several matches, only the first
                    // row read is emitted.
                    if (_cursor.moveToFirst()) {
                        // id is read as a nullable Integer, so a NULL column stays null instead of
                        // becoming 0.
                        Integer _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfId));
                        String _tmpUrn = _cursor.isNull(_cursorIndexOfUrn) ? null : _cursor.getString(_cursorIndexOfUrn);
                        String _tmpNamespace = _cursor.isNull(_cursorIndexOfNamespace) ? null : _cursor.getString(_cursorIndexOfNamespace);
                        _result = new TagEntity(_tmpId, _tmpUrn, _tmpNamespace);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override // app.content.TagPushDao
    public Object findByUrn(String urn, Continuation<? super TagEntity> $completion) {
        final String _sql = "select * from tag_push_categories where urn = ?";
        // One-shot counterpart of observeByUrn; the statement is released after its single run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (urn == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, urn);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<TagEntity>() {
            @Override // java.util.concurrent.Callable
            public TagEntity call() throws Exception {
                TagEntity _result;
                Cursor _cursor = DBUtil.query(TagPushCategoryDaoImpl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfUrn = CursorUtil.getColumnIndexOrThrow(_cursor, "urn");
                    int _cursorIndexOfNamespace = CursorUtil.getColumnIndexOrThrow(_cursor, "namespace");
                    if (_cursor.moveToFirst()) {
                        Integer _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfId));
                        String _tmpUrn = _cursor.isNull(_cursorIndexOfUrn) ? null : _cursor.getString(_cursorIndexOfUrn);
                        String _tmpNamespace = _cursor.isNull(_cursorIndexOfNamespace) ? null : _cursor.getString(_cursorIndexOfNamespace);
                        _result = new TagEntity(_tmpId, _tmpUrn, _tmpNamespace);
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

    @Override // app.content.TagPushDao
    public Object getAll(Continuation<? super List<TagEntity>> $completion) {
        final String _sql = "select * from tag_push_categories";
        // Acquired per call and released in the Callable's finally, after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<List<TagEntity>>() {
            @Override // java.util.concurrent.Callable
            public List<TagEntity> call() throws Exception {
                Cursor _cursor = DBUtil.query(TagPushCategoryDaoImpl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfUrn = CursorUtil.getColumnIndexOrThrow(_cursor, "urn");
                    int _cursorIndexOfNamespace = CursorUtil.getColumnIndexOrThrow(_cursor, "namespace");
                    List<TagEntity> _result = new ArrayList<>(_cursor.getCount());
                    // The loop adds one TagEntity per row and returns the list once moveToNext
                    // reports no further row. An empty table returns an empty list.
                    while (true) {
                        List<TagEntity> _result2 = _result;
                        if (_cursor.moveToNext()) {
                            Integer _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfId));
                            String _tmpUrn = _cursor.isNull(_cursorIndexOfUrn) ? null : _cursor.getString(_cursorIndexOfUrn);
                            String _tmpNamespace = _cursor.isNull(_cursorIndexOfNamespace) ? null : _cursor.getString(_cursorIndexOfNamespace);
                            TagEntity _item = new TagEntity(_tmpId, _tmpUrn, _tmpNamespace);
                            _result2.add(_item);
                            _result = _result2;
                        } else {
                            return _result2;
                        }
                    }
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }
}
