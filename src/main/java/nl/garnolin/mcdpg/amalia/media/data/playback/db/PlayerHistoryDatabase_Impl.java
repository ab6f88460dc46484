/*
 * Implements the history database for Room. createOpenHelper hands Room a delegate that creates
 * the History and HistoryPosition tables on first open, checks their columns on each open and
 * passes lifecycle events to registered callbacks. The invalidation tracker is told to watch both
 * tables, and clearAllTables empties them in one transaction before compacting the file.
 * historyDao and historyPositionDao each build their DAO on first use and keep it in a volatile
 * field.
 */
package nl.garnolin.mcdpg.amalia.media.data.playback.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nl.garnolin.mcdpg.amalia.media.data.playback.db.dao.HistoryDao;
import nl.garnolin.mcdpg.amalia.media.data.playback.db.dao.HistoryDao_Impl;
import nl.garnolin.mcdpg.amalia.media.data.playback.db.dao.HistoryPositionDao;
import nl.garnolin.mcdpg.amalia.media.data.playback.db.dao.HistoryPositionDao_Impl;

/**
 * Room database of the listening history: History holds one row per played item, HistoryPosition
 * its last position, duration and whether it was completed.
 */
public final class PlayerHistoryDatabase_Impl extends PlayerHistoryDatabase {
  /**
   * volatile so that the unlocked first read in historyDao sees a DAO fully built by another
   * thread.
   */
  private volatile HistoryDao _historyDao;

  private volatile HistoryPositionDao _historyPositionDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The 1 is the schema version that Room compares with the stored one to decide whether to
    // open, migrate or recreate.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // key is the only column and the primary key, so History holds each key once.
        db.execSQL("CREATE TABLE IF NOT EXISTS `History` (`key` TEXT NOT NULL, PRIMARY KEY(`key`))");
        // hasBeenCompleted is kept as INTEGER 0 or 1; both times are whole milliseconds.
        db.execSQL("CREATE TABLE IF NOT EXISTS `HistoryPosition` (`key` TEXT NOT NULL, `hasBeenCompleted` INTEGER NOT NULL, `currentProgressMillis` INTEGER NOT NULL, `totalDurationMillis` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // room_master_table keeps the identity hash that Room checks on open, to catch a schema
        // that changed without a version change.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6c0f8f1e8a4d2b3c9e7a5d1f0b2c4e6a')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Both tables are dropped before the callbacks hear of the destructive migration.
        db.execSQL("DROP TABLE IF EXISTS `History`");
        db.execSQL("DROP TABLE IF EXISTS `HistoryPosition`");
        // Callbacks are optional, so the list may be null.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // The open database is stored and change tracking is set up before the user callbacks run.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Removes full-text sync triggers before a migration; this schema declares no full-text
        // tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          final SupportSQLiteDatabase db) {
        // Each expected column gives its name, type, NOT NULL flag and primary-key position; key
        // is position 1, the others 0.
        final HashMap<String, TableInfo.Column> _columnsHistory = new HashMap<String, TableInfo.Column>(1);
        _columnsHistory.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
        final TableInfo _infoHistory = new TableInfo("History", _columnsHistory, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingHistory = TableInfo.read(db, "History");
        // On a mismatch the result names the entity and shows the expected and found tables, and
        // Room then refuses to open the database.
        if (!_infoHistory.equals(_existingHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "History(nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryEntity).\n"
                  + " Expected:\n" + _infoHistory + "\n"
                  + " Found:\n" + _existingHistory);
        }
        // HistoryPosition is checked the same way, against all four of its columns.
        final HashMap<String, TableInfo.Column> _columnsHistoryPosition = new HashMap<String, TableInfo.Column>(4);
        _columnsHistoryPosition.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
        _columnsHistoryPosition.put("hasBeenCompleted", new TableInfo.Column("hasBeenCompleted", "INTEGER", true, 0, null, 1));
        _columnsHistoryPosition.put("currentProgressMillis", new TableInfo.Column("currentProgressMillis", "INTEGER", true, 0, null, 1));
        _columnsHistoryPosition.put("totalDurationMillis", new TableInfo.Column("totalDurationMillis", "INTEGER", true, 0, null, 1));
        final TableInfo _infoHistoryPosition = new TableInfo("HistoryPosition", _columnsHistoryPosition, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingHistoryPosition = TableInfo.read(db, "HistoryPosition");
        if (!_infoHistoryPosition.equals(_existingHistoryPosition)) {
          return new RoomOpenHelper.ValidationResult(false, "HistoryPosition(nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryPositionEntity).\n"
                  + " Expected:\n" + _infoHistoryPosition + "\n"
                  + " Found:\n" + _existingHistoryPosition);
        }
        // Both tables matched, so the stored schema is accepted.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6c0f8f1e8a4d2b3c9e7a5d1f0b2c4e6a", "9a1b3c5d7e9f0a2b4c6d8e0f1a3b5c7d");
    // The SQLite helper gets the configured file name and the callback that carries the delegate,
    // and is built by the factory set in the configuration.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no full-text shadow tables or views, so both maps are empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "History","HistoryPosition");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `History`");
      _db.execSQL("DELETE FROM `HistoryPosition`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Forces the write-ahead log into the main file before compacting. It runs in finally, so it
      // runs even when a delete failed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // HistoryDao needs no type converters; its list is empty.
    _typeConvertersMap.put(HistoryDao.class, HistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HistoryPositionDao.class, HistoryPositionDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty, since version 1 has no auto-migrations.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  @Override
  public HistoryDao historyDao() {
    // Double-checked locking: the unlocked read serves the common case, and the second check under
    // the lock keeps two threads from each building a DAO.
    if (_historyDao != null) {
      return _historyDao;
    } else {
      synchronized(this) {
        if(_historyDao == null) {
          _historyDao = new HistoryDao_Impl(this);
        }
        return _historyDao;
      }
    }
  }

  @Override
  public HistoryPositionDao historyPositionDao() {
    // Same double-checked pattern as historyDao, on its own field.
    if (_historyPositionDao != null) {
      return _historyPositionDao;
    } else {
      synchronized(this) {
        if(_historyPositionDao == null) {
          _historyPositionDao = new HistoryPositionDao_Impl(this);
        }
        return _historyPositionDao;
      }
    }
  }
}
