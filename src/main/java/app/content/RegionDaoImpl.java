/*
 * Stores regions and the currently chosen region in two SQLite tables, region and active_region,
 * through Room. The constructor builds one insert, one delete and one update adapter per entity,
 * plus two reusable clear-table statements, all tied to the single RoomDatabase held in database.
 * Each write method passes a Callable to CoroutinesRoom.execute as a suspending call. Inside it,
 * the statement runs between beginTransaction, setTransactionSuccessful and endTransaction, so a
 * thrown exception rolls the change back. Reads acquire a RoomSQLiteQuery, map cursor rows into
 * Region2 or ActiveRegion, and close the cursor and release the query in finally.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import entity.ActiveRegion;
import entity.Region2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements RegionDao by handing each operation to one of the adapters or shared statements
 * below. Each write method returns the suspension result of CoroutinesRoom.execute, which
 * completes with Unit rather than a count of affected rows.
 */
public final class RegionDaoImpl implements RegionDao {
    public final EntityDeletionOrUpdateAdapter __deletionAdapterOfActiveRegion;
    public final EntityDeletionOrUpdateAdapter __deletionAdapterOfRegion;
    public final EntityInsertionAdapter __insertionAdapterOfActiveRegion;
    public final EntityInsertionAdapter __insertionAdapterOfRegion;
    /**
     * These shared statements take no parameters. Each is borrowed with acquire and must be handed
     * back with release so that later calls can reuse the same compiled statement.
     */
    public final SharedSQLiteStatement __preparedStmtOfClearActiveRegion;
    public final SharedSQLiteStatement __preparedStmtOfClearRegion;
    public final EntityDeletionOrUpdateAdapter __updateAdapterOfActiveRegion;
    public final EntityDeletionOrUpdateAdapter __updateAdapterOfRegion;
    public final RoomDatabase database;

    public RegionDaoImpl(RoomDatabase __db) {
        this.database = __db;
        // Upsert for region: if the new row conflicts with an existing one on a uniqueness
        // constraint, SQLite deletes the old row and inserts this one instead of failing. All
        // three columns then take the new values.
        this.__insertionAdapterOfRegion = new EntityInsertionAdapter<Region2>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `region` (`key`,`name`,`highlighted`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Region2 value) {
                if (value.getKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getKey());
                }
                if (value.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getName());
                }
                // highlighted is stored as an integer, 1 for true and 0 for false. getAll turns
                // any non-zero value back into true.
                statement.bindLong(3, value.isHighlighted() ? 1L : 0L);
            }
        };
        this.__insertionAdapterOfActiveRegion = new EntityInsertionAdapter<ActiveRegion>(__db) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so an ActiveRegion built with id 0 is
                // inserted without an explicit id. If id is an integer primary key, SQLite then
                // assigns the next rowid. Any non-zero id replaces the row that already holds that
                // id.
                return "INSERT OR REPLACE INTO `active_region` (`id`,`key`,`name`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ActiveRegion value) {
                statement.bindLong(1, value.getId());
                if (value.getKey() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getKey());
                }
                if (value.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getName());
                }
            }
        };
        // Deletes by key alone. A region with a null key binds NULL, and key = NULL is never true
        // in SQL, so nothing is deleted.
        this.__deletionAdapterOfRegion = new EntityDeletionOrUpdateAdapter<Region2>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `region` WHERE `key` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Region2 value) {
                if (value.getKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getKey());
                }
            }
        };
        // Matches only on id, so the key and name of the passed ActiveRegion play no part. Unlike
        // the insert, an id of 0 is bound as is here.
        this.__deletionAdapterOfActiveRegion = new EntityDeletionOrUpdateAdapter<ActiveRegion>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `active_region` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ActiveRegion value) {
                statement.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfRegion = new EntityDeletionOrUpdateAdapter<Region2>(__db) {
            @Override
            public String createQuery() {
                // UPDATE OR ABORT makes a constraint violation fail the statement and throw,
                // rather than replacing or skipping rows.
                return "UPDATE OR ABORT `region` SET `key` = ?,`name` = ?,`highlighted` = ? WHERE `key` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Region2 value) {
                if (value.getKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getKey());
                }
                if (value.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getName());
                }
                statement.bindLong(3, value.isHighlighted() ? 1L : 0L);
                // The fourth parameter reuses the entity's own key for the WHERE clause. The row
                // is therefore found by its current key and that key is written back unchanged, so
                // update cannot rename a region's key. With a null key no row matches.
                if (value.getKey() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getKey());
                }
            }
        };
        this.__updateAdapterOfActiveRegion = new EntityDeletionOrUpdateAdapter<ActiveRegion>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `active_region` SET `id` = ?,`key` = ?,`name` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ActiveRegion value) {
                statement.bindLong(1, value.getId());
                if (value.getKey() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getKey());
                }
                if (value.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getName());
                }
                // id is both set and matched, so only key and name change on the row with that id.
                // Example: ActiveRegion(5, "k", "n") rewrites key and name of row 5 and touches
                // nothing else.
                statement.bindLong(4, value.getId());
            }
        };
        // Unconditional deletes that empty the whole table. deleteAll uses the first and
        // clearSelection the second.
        this.__preparedStmtOfClearRegion = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM region";
            }
        };
        this.__preparedStmtOfClearActiveRegion = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM active_region";
            }
        };
    }

    /**
     * Reports that no type converter classes are needed. Every column here is bound as a plain
     * string or long.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override // app.content.RegionDao
    public Object insert(final Region2 region, Continuation<? super Unit> $completion) {
        // The true flag asks Room for a transaction context. Commit is still decided inside,
        // because endTransaction without a prior setTransactionSuccessful rolls back.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // setTransactionSuccessful is reached only if insert returns normally. An
                // exception skips it, and endTransaction in finally then undoes the upsert.
                RegionDaoImpl.this.database.beginTransaction();
                try {
                    RegionDaoImpl.this.__insertionAdapterOfRegion.insert(region);
                    RegionDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    RegionDaoImpl.this.database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override // app.content.RegionDao
    public Object deleteAll(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // The statement is acquired before the transaction and released in the outer
                // finally, after endTransaction. It is therefore handed back even when the delete
                // throws.
                SupportSQLiteStatement _stmt = RegionDaoImpl.this.__preparedStmtOfClearRegion.acquire();
                try {
                    RegionDaoImpl.this.database.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        RegionDaoImpl.this.database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        RegionDaoImpl.this.database.endTransaction();
                    }
                } finally {
                    RegionDaoImpl.this.__preparedStmtOfClearRegion.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override // app.content.RegionDao
    public Object insertAll(final List<Region2> regions, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                RegionDaoImpl.this.database.beginTransaction();
                try {
                    // The whole list goes through one transaction. If any row fails,
                    // endTransaction rolls back every row inserted before it. An empty list
                    // inserts nothing and commits.
                    RegionDaoImpl.this.__insertionAdapterOfRegion.insert(regions);
                    RegionDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    RegionDaoImpl.this.database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override // app.content.RegionDao
    public Object selectRegion(final ActiveRegion activeRegion, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                RegionDaoImpl.this.database.beginTransaction();
                try {
                    // This goes through the REPLACE insert. An ActiveRegion with id 0 adds a new
                    // row, one with an existing id overwrites that row, and rows with other ids
                    // are kept.
                    RegionDaoImpl.this.__insertionAdapterOfActiveRegion.insert(activeRegion);
                    RegionDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    RegionDaoImpl.this.database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override // app.content.RegionDao
    public Object clearSelection(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                SupportSQLiteStatement _stmt = RegionDaoImpl.this.__preparedStmtOfClearActiveRegion.acquire();
                try {
                    RegionDaoImpl.this.database.beginTransaction();
                    try {
                        // Removes every active_region row. A following getSelectedRegion then
                        // completes with null.
                        _stmt.executeUpdateDelete();
                        RegionDaoImpl.this.database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        RegionDaoImpl.this.database.endTransaction();
                    }
                } finally {
                    RegionDaoImpl.this.__preparedStmtOfClearActiveRegion.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override // app.content.RegionDao
    public Object update(final Region2 region, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                RegionDaoImpl.this.database.beginTransaction();
                try {
                    // handle runs the UPDATE once for this region. If no row has its key, nothing
                    // changes and no error is raised.
                    RegionDaoImpl.this.__updateAdapterOfRegion.handle(region);
                    RegionDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    RegionDaoImpl.this.database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override // app.content.RegionDao
    public Object delete(final Region2 region, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                RegionDaoImpl.this.database.beginTransaction();
                try {
                    // The row is matched by key alone, so the name and highlighted values of the
                    // passed region do not matter.
                    RegionDaoImpl.this.__deletionAdapterOfRegion.handle(region);
                    RegionDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    RegionDaoImpl.this.database.endTransaction();
                }
            }
        }, $completion);
    }

    // Removes every active region whose key is not among the given keys.
    @Override // app.content.RegionDao
    public Object deleteByIds(final List<String> keys, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // The SQL is rebuilt on every call with one placeholder per key, so its text
                // depends on the list size. Example: keys [a, b] produce NOT IN (?,?), with a
                // bound at 1 and b at 2. An empty list produces NOT IN (), which SQLite treats as
                // true for every row, so the table is emptied.
                StringBuilder _stringBuilder = StringUtil.newStringBuilder();
                _stringBuilder.append("DELETE FROM active_region where active_region.`key` NOT IN (");
                StringUtil.appendPlaceholders(_stringBuilder, keys.size());
                _stringBuilder.append(")");
                String _sql = _stringBuilder.toString();
                SupportSQLiteStatement _stmt = RegionDaoImpl.this.database.compileStatement(_sql);
                int _argIndex = 1;
                // Placeholders are numbered from 1 in list order. A null entry binds NULL, and a
                // NOT IN list containing NULL is never true, so such a call deletes no rows at
                // all.
                for (String _item : keys) {
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindString(_argIndex, _item);
                    }
                    _argIndex++;
                }
                // Compiling and binding happen before the transaction starts. Only the delete
                // itself runs inside it.
                RegionDaoImpl.this.database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    RegionDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    RegionDaoImpl.this.database.endTransaction();
                }
            }
        }, $completion);
    }

    // Removes every region whose key is not among the given keys.
    @Override // app.content.RegionDao
    public Object deleteRegionsById(final List<String> keys, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // Built the same way as deleteByIds but against region. Example: keys [x] delete
                // every region except the one keyed x.
                StringBuilder _stringBuilder = StringUtil.newStringBuilder();
                _stringBuilder.append("DELETE FROM region where region.`key` NOT IN (");
                StringUtil.appendPlaceholders(_stringBuilder, keys.size());
                _stringBuilder.append(")");
                String _sql = _stringBuilder.toString();
                SupportSQLiteStatement _stmt = RegionDaoImpl.this.database.compileStatement(_sql);
                int _argIndex = 1;
                for (String _item : keys) {
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindString(_argIndex, _item);
                    }
                    _argIndex++;
                }
                RegionDaoImpl.this.database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    RegionDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    RegionDaoImpl.this.database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override // app.content.RegionDao
    public Object getAll(Continuation<? super List<Region2>> $completion) {
        // The query is acquired outside the Callable and released in its finally, so each getAll
        // call uses it exactly once.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM region", 0);
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false means no transaction is opened. The cancellation signal lets Room abort the
        // running query if the calling coroutine is cancelled.
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<Region2>>() {
            @Override // java.util.concurrent.Callable
            public List<Region2> call() throws Exception {
                boolean _tmp;
                Cursor _cursor = DBUtil.query(RegionDaoImpl.this.database, _statement, false, null);
                try {
                    // Column positions are looked up by name once, before the loop.
                    // getColumnIndexOrThrow throws if the result lacks one of these columns.
                    int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfHighlighted = CursorUtil.getColumnIndexOrThrow(_cursor, "highlighted");
                    // The list is presized from the row count. An empty table gives an empty list,
                    // never null.
                    List<Region2> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpKey = _cursor.isNull(_cursorIndexOfKey) ? null : _cursor.getString(_cursorIndexOfKey);
                        String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                        // Any non-zero integer counts as highlighted: 1 or 2 give true and 0 gives
                        // false.
                        if (_cursor.getInt(_cursorIndexOfHighlighted) == 0) {
                            _tmp = false;
                        } else {
                            _tmp = true;
                        }
                        Region2 _item = new Region2(_tmpKey, _tmpName, _tmp);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override // app.content.RegionDao
    public Object getSelectedRegion(Continuation<? super ActiveRegion> $completion) {
        // LIMIT 1 returns at most one row. With no ORDER BY, which row comes back when several
        // exist is not fixed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM active_region LIMIT 1", 0);
        CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<ActiveRegion>() {
            @Override // java.util.concurrent.Callable
            public ActiveRegion call() throws Exception {
                ActiveRegion _result;
                Cursor _cursor = DBUtil.query(RegionDaoImpl.this.database, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    // No row means nothing is selected, and the call completes with null.
                    if (_cursor.moveToFirst()) {
                        int _tmpId = _cursor.getInt(_cursorIndexOfId);
                        String _tmpKey = _cursor.isNull(_cursorIndexOfKey) ? null : _cursor.getString(_cursorIndexOfKey);
                        String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
                        _result = new ActiveRegion(_tmpId, _tmpKey, _tmpName);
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
