/*
 * Records which polls have been voted on in the voted_poll table and lets callers watch a single
 * poll through Room. savePoll writes a poll id inside an explicit transaction using a reusable
 * insert-or-replace adapter. observePoll builds a Flow that Room queries again whenever the
 * voted_poll table changes. Because the flow's callable can run many times, its bound query lives
 * as long as that callable and is released only when the callable is finalized.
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

import entity.PollEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class VotedPollDaoImpl implements PollDao {

    public final RoomDatabase db;

    public final EntityInsertionAdapter insertionAdapter;

    public VotedPollDaoImpl(RoomDatabase database) {
        this.db = database;
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                // This is a single-column insert; a conflicting row is replaced, so saving the
                // same poll twice does not fail.
                return "INSERT OR REPLACE INTO `voted_poll` (`poll_id`) VALUES (?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object obj) {
                bindVotedPoll(statement, (PollEntity) obj);
            }

            public void bindVotedPoll(SupportSQLiteStatement statement, PollEntity entity) {
                if (entity.getPollId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getPollId());
                }
            }
        };
    }

    @Override
    public Flow observePoll(String pollId) {
        // The query is bound once here on the caller's thread, and every re-run of the flow reuses
        // the same query and argument.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from voted_poll where poll_id = ?", 1);
        if (pollId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, pollId);
        }
        // false means the read does not run in a transaction. The table array tells Room's
        // invalidation tracker which table's changes should trigger a fresh emission.
        return CoroutinesRoom.createFlow(this.db, false, new String[]{"voted_poll"}, new Callable<PollEntity>() {
            @Override
            public void finalize() {
                query.release();
            }

            @Override
            public PollEntity call() {
                Cursor cursor = DBUtil.query(VotedPollDaoImpl.getDb(VotedPollDaoImpl.this), query, false, null);
                try {
                    int pollIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "poll_id");
                    PollEntity pollEntity = null;
                    // Emits null while the poll has no row, and a PollEntity once savePoll has
                    // stored its id; only the first matching row is used.
                    if (cursor.moveToFirst()) {
                        pollEntity = new PollEntity(cursor.isNull(pollIdIndex) ? null : cursor.getString(pollIdIndex));
                    }
                    return pollEntity;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    @Override
    public Object savePoll(PollEntity pollEntity, Continuation continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The insert commits only if it reaches setTransactionSuccessful; otherwise
                // endTransaction rolls it back, and the flows watching voted_poll are not
                // refreshed by a rolled-back write.
                VotedPollDaoImpl.getDb(VotedPollDaoImpl.this).beginTransaction();
                try {
                    VotedPollDaoImpl.getInsertionAdapter(VotedPollDaoImpl.this).insert(pollEntity);
                    VotedPollDaoImpl.getDb(VotedPollDaoImpl.this).setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    VotedPollDaoImpl.getDb(VotedPollDaoImpl.this).endTransaction();
                }
            }
        }, continuation);
    }

    public static RoomDatabase getDb(VotedPollDaoImpl votedPollDaoImpl) {
        return votedPollDaoImpl.db;
    }

    public static EntityInsertionAdapter getInsertionAdapter(VotedPollDaoImpl votedPollDaoImpl) {
        return votedPollDaoImpl.insertionAdapter;
    }

    /**
     * No type converters are registered, because the single column is a plain String.
     */
    public static List getConverters() {
        return Collections.emptyList();
    }
}
