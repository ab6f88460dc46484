/*
 * Stores and reads rows of the navbar_notification_history table through Room, turning each row
 * into an ArticleEntity that holds an id and a lastClickedVersion. The constructor builds one
 * insertion adapter, which every insert reuses. Both insert and getAll pass their work to
 * CoroutinesRoom.execute, which runs it off the caller's thread and resumes the given continuation
 * with the result. insert wraps the adapter in an explicit transaction, so the write commits only
 * once setTransactionSuccessful has been reached. getAll reads outside a transaction and passes a
 * cancellation signal.
 */
package app.content;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import entity.ArticleEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class NavbarNotificationDaoImpl implements EntityDao {

    /**
     * The adapter and both callables share this database; the anonymous callables reach it through
     * the static getDb accessor.
     */
    public final RoomDatabase db;

    public final EntityInsertionAdapter insertionAdapter;

    public NavbarNotificationDaoImpl(RoomDatabase database) {
        this.db = database;
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // With INSERT OR REPLACE, a row that conflicts on a unique or primary key
                // overwrites the stored row instead of failing with a constraint error.
                return "INSERT OR REPLACE INTO `navbar_notification_history` (`id`,`lastClickedVersion`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object obj) {
                bindNavbarNotification(statement, (ArticleEntity) obj);
            }

            public void bindNavbarNotification(SupportSQLiteStatement statement, ArticleEntity entity) {
                // A null id is bound as SQL NULL rather than passed to bindString; index 1 matches
                // `id` in the column list and index 2 matches `lastClickedVersion`.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                statement.bindLong(2, entity.getLastClickedVersion());
            }
        };
    }

    @Override
    public Object insert(ArticleEntity articleEntity, Continuation continuation) {
        // The true flag tells Room that the callable writes, so Room runs it in a transaction
        // context.
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                NavbarNotificationDaoImpl.getDb(NavbarNotificationDaoImpl.this).beginTransaction();
                try {
                    NavbarNotificationDaoImpl.getInsertionAdapter(NavbarNotificationDaoImpl.this).insert(articleEntity);
                    NavbarNotificationDaoImpl.getDb(NavbarNotificationDaoImpl.this).setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // endTransaction sits in finally, so if insert throws before
                    // setTransactionSuccessful the transaction rolls back and the table stays
                    // unchanged.
                    NavbarNotificationDaoImpl.getDb(NavbarNotificationDaoImpl.this).endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAll(Continuation continuation) {
        // The query comes from Room's pool and takes no arguments; the callable's finally block
        // returns it to the pool after the single read.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from navbar_notification_history", 0);
        return CoroutinesRoom.execute(this.db, false, DBUtil.createCancellationSignal(), new Callable<List<ArticleEntity>>() {
            @Override
            public List<ArticleEntity> call() {
                Cursor cursor = DBUtil.query(NavbarNotificationDaoImpl.getDb(NavbarNotificationDaoImpl.this), query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int lastClickedVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastClickedVersion");
                    // getCount gives the list its exact capacity up front; an empty table yields
                    // an empty list, not null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                        int i = cursor.getInt(lastClickedVersionIndex);
                        ArticleEntity articleEntity = new ArticleEntity(id, i);
                        arrayList.add(articleEntity);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    public static RoomDatabase getDb(NavbarNotificationDaoImpl navbarNotificationDaoImpl) {
        return navbarNotificationDaoImpl.db;
    }

    public static EntityInsertionAdapter getInsertionAdapter(NavbarNotificationDaoImpl navbarNotificationDaoImpl) {
        return navbarNotificationDaoImpl.insertionAdapter;
    }

    /**
     * No type converters are registered, because each column maps directly to a String or an int.
     */
    public static List getConverters() {
        return Collections.emptyList();
    }
}
