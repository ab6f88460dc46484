/*
 * Builds the app's Room database over seven tables and hands out its DAOs. Room calls
 * createOpenHelper, whose delegate creates the tables on a new file, drops them for a destructive
 * rebuild, and on each open keeps the handle and starts the invalidation tracker, which watches
 * the same TABLES list. clearAllTables empties every table in one transaction, then compacts the
 * file. Each DAO accessor builds its implementation on its first call and then returns that same
 * instance.
 */
package com.pritefen.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

import app.content.EntityDao;
import app.content.NavbarNotificationDaoImpl;
import app.content.PollDao;
import app.content.ReadLaterDao;
import app.content.ReadLaterDaoImpl;
import app.content.RegionDao;
import app.content.PillClickDaoImpl;
import app.content.RegionDaoImpl;
import app.content.SnapshotDao;
import app.content.TagPushCategoryDaoImpl;
import app.content.TagPushDao;
import app.content.VotedPollDaoImpl;

/**
 * The Room implementation of {@link AppDatabase}, as Room's annotation processor writes it: the
 * tables of the entities, and one DAO instance each, built on first use.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * The one list of table names used for dropping, clearing and change tracking; a table created
     * in createAllTables but missing here would survive clearing and go unobserved.
     */
    private static final String[] TABLES = {"region", "active_region", "read_later", "tag_push_categories", "voted_poll", "pill_clicks", "navbar_notification_history"};

    /**
     * Null until the accessor's first call; volatile lets threads that read without the lock see a
     * fully built DAO.
     */
    private volatile RegionDao _regionDao;
    private volatile ReadLaterDao _readLaterDao;
    private volatile TagPushDao _tagPushDao;
    private volatile PollDao _pollDao;
    private volatile SnapshotDao _snapshotDao;
    private volatile EntityDao _navBarNotificationHistoryDao;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // Schema version 2, which the open helper compares with the version stored in the file.
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `region` (`key` TEXT NOT NULL, `name` TEXT NOT NULL, `highlighted` INTEGER NOT NULL, PRIMARY KEY(`key`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `active_region` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `key` TEXT NOT NULL, `name` TEXT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `read_later` (`article_id` TEXT NOT NULL, `has_been_read` INTEGER NOT NULL, PRIMARY KEY(`article_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `tag_push_categories` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `urn` TEXT NOT NULL, `namespace` TEXT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `voted_poll` (`poll_id` TEXT NOT NULL, PRIMARY KEY(`poll_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `pill_clicks` (`id` TEXT NOT NULL, `click_count` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `navbar_notification_history` (`id` TEXT NOT NULL, `lastClickedVersion` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                for (String table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
            }

            // Runs on every open, new file or old: keeps the handle and sets up the invalidation
            // tracker on it so table observers get change notices.
            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        };
        // The same string serves as identity hash and legacy hash, which Room checks against the
        // one stored in the file.
        SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(config, delegate, "app_database_v2", "app_database_v2");
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(callback)
                .build();
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables and no views, so both maps are empty.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), TABLES);
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread, since deleting and vacuuming can block.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // All deletes share one transaction: if any throws, setTransactionSuccessful is
            // skipped, endTransaction rolls back and every table keeps its rows.
            super.beginTransaction();
            for (String table : TABLES) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs even after a failed clear: the full checkpoint moves the write-ahead log into
            // the main file; SQLite rejects VACUUM inside a transaction, so it is skipped while an
            // outer one is still open.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public RegionDao regionDao() {
        // Double-checked creation, as in every accessor below: the unlocked check skips the lock
        // once the DAO exists, and the check inside the lock keeps two racing threads from each
        // building one.
        if (_regionDao == null) {
            synchronized (this) {
                if (_regionDao == null) {
                    _regionDao = new RegionDaoImpl(this);
                }
            }
        }
        return _regionDao;
    }

    @Override
    public ReadLaterDao readLaterDao() {
        if (_readLaterDao == null) {
            synchronized (this) {
                if (_readLaterDao == null) {
                    _readLaterDao = new ReadLaterDaoImpl(this);
                }
            }
        }
        return _readLaterDao;
    }

    @Override
    public TagPushDao tagPushDao() {
        if (_tagPushDao == null) {
            synchronized (this) {
                if (_tagPushDao == null) {
                    _tagPushDao = new TagPushCategoryDaoImpl(this);
                }
            }
        }
        return _tagPushDao;
    }

    @Override
    public PollDao pollDao() {
        if (_pollDao == null) {
            synchronized (this) {
                if (_pollDao == null) {
                    _pollDao = new VotedPollDaoImpl(this);
                }
            }
        }
        return _pollDao;
    }

    @Override
    public SnapshotDao snapshotDao() {
        if (_snapshotDao == null) {
            synchronized (this) {
                if (_snapshotDao == null) {
                    _snapshotDao = new PillClickDaoImpl(this);
                }
            }
        }
        return _snapshotDao;
    }

    @Override
    public EntityDao navBarNotificationHistoryDao() {
        if (_navBarNotificationHistoryDao == null) {
            synchronized (this) {
                if (_navBarNotificationHistoryDao == null) {
                    _navBarNotificationHistoryDao = new NavbarNotificationDaoImpl(this);
                }
            }
        }
        return _navBarNotificationHistoryDao;
    }
}
