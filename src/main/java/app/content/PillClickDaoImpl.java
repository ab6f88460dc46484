/*
 * Reads the pill_clicks table through Room as a list of PillClick values, each holding an id and a
 * click count. The constructor also prepares a reusable statement that either inserts a row or
 * raises its counter in one SQL step.
 */
package app.content;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import entity.PillClick;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class PillClickDaoImpl implements SnapshotDao {

    public final RoomDatabase db;

    /**
     * This is a shared compiled statement: a caller acquires it, binds it, executes it and
     * releases it, so the statement can be reused.
     */
    public final SharedSQLiteStatement upsertStatement;

    public PillClickDaoImpl(RoomDatabase database) {
        this.db = database;
        this.upsertStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Both placeholders take the same id. The subquery reads that id's current
                // click_count, coalesce turns a missing row into 0, and adding 1 gives the new
                // count. For example, a missing row is stored as 1 and a stored 4 becomes 5.
                // VALUES has no column list, so the values go in the table's column order.
                return "INSERT OR REPLACE INTO pill_clicks VALUES(?,coalesce((SELECT click_count FROM pill_clicks WHERE id = ?), 0) + 1)";
            }
        };
    }

    @Override
    public Object getAll(Continuation continuation) {
        // The read runs outside a transaction with a cancellation signal. The pooled query is
        // released after the single read, and an empty table yields an empty list.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from pill_clicks", 0);
        return CoroutinesRoom.execute(this.db, false, DBUtil.createCancellationSignal(), new Callable<List<PillClick>>() {
            @Override
            public List<PillClick> call() {
                Cursor cursor = DBUtil.query(PillClickDaoImpl.getDb(PillClickDaoImpl.this), query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int clickCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "click_count");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                        int i = cursor.getInt(clickCountIndex);
                        PillClick pillClick = new PillClick(id, i);
                        arrayList.add(pillClick);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    public static RoomDatabase getDb(PillClickDaoImpl pillClickDaoImpl) {
        return pillClickDaoImpl.db;
    }

    public static List getConverters() {
        return Collections.emptyList();
    }
}
