/*
 * Implements the Room database for podcast bookmarks on two tables: `PodcastBookmark`, which holds
 * an id and the time it was added, and `PodcastBookmarkCached`, which holds episode metadata keyed
 * by the same id. `createOpenHelper` wires a `RoomOpenHelper` delegate that creates, drops, opens
 * and validates schema version 1, and it notifies any registered callbacks at each stage. The DAOs
 * are created lazily, share this database instance, and run their statements through it.
 * `clearAllTables` empties both tables in one transaction and then compacts the file.
 */
package nl.garnolin.mcdpg.amalia.podcast.bookmark.db;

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

import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.dao.PodcastBookmarkCoreDao;
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.dao.PodcastBookmarkCoreDao_Impl;
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.dao.PodcastBookmarkMetaDao;
import nl.garnolin.mcdpg.amalia.podcast.bookmark.db.dao.PodcastBookmarkMetaDao_Impl;

public final class PodcastBookmarkDatabase_Impl extends PodcastBookmarkDatabase {
  /**
   * Set on first use by `coreDao()`. It is volatile so that a thread reading it outside the lock
   * sees a fully constructed DAO.
   */
  private volatile PodcastBookmarkCoreDao _podcastBookmarkCoreDao;

  private volatile PodcastBookmarkMetaDao _podcastBookmarkMetaDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The 1 is the schema version. The two hash strings passed after the delegate let
    // `RoomOpenHelper` compare the expected identity with the one stored in `room_master_table`
    // and detect a changed schema.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `PodcastBookmark` (`mcId` TEXT NOT NULL, `timestampAdded` INTEGER NOT NULL, PRIMARY KEY(`mcId`))");
        // This table's primary key is also a foreign key to `PodcastBookmark`, so a cached row can
        // only exist for a bookmarked id. Deleting the bookmark removes its cached row through
        // CASCADE, but only while foreign keys are enabled, which `onOpen` does.
        db.execSQL("CREATE TABLE IF NOT EXISTS `PodcastBookmarkCached` (`mcId` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `contentAccessCategory` TEXT NOT NULL, `duration` INTEGER NOT NULL, `episode` INTEGER NOT NULL, `season` INTEGER NOT NULL, `episodeType` TEXT NOT NULL, `publicationTimestamp` INTEGER NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`mcId`), FOREIGN KEY(`mcId`) REFERENCES `PodcastBookmark`(`mcId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id together with INSERT OR REPLACE keeps a single row. That row holds the same
        // identity string that is handed to `RoomOpenHelper` below.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '377df005f7aa6de89c2021fad92a21f5')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `PodcastBookmark`");
        db.execSQL("DROP TABLE IF EXISTS `PodcastBookmarkCached`");
        // `mCallbacks` is null when no callbacks were registered. Otherwise each callback is told
        // about the destructive drop after both tables are gone.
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
        mDatabase = db;
        // SQLite turns foreign keys off on each new connection, so this runs on every open.
        // Without it, deleting a bookmark would leave its cached row orphaned.
        db.execSQL("PRAGMA foreign_keys = ON");
        // Needs the open database, so it runs after `mDatabase` is set and before user callbacks
        // see the connection.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          final SupportSQLiteDatabase db) {
        // Rebuilds the expected layout to compare against the live file. `Column` takes name,
        // type, not-null, primary-key position (1 for `mcId`, 0 for non-key columns), default
        // value and origin.
        final HashMap<String, TableInfo.Column> _columnsPodcastBookmark = new HashMap<String, TableInfo.Column>(2);
        _columnsPodcastBookmark.put("mcId", new TableInfo.Column("mcId", "TEXT", true, 1, null, 1));
        _columnsPodcastBookmark.put("timestampAdded", new TableInfo.Column("timestampAdded", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPodcastBookmark = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPodcastBookmark = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPodcastBookmark = new TableInfo("PodcastBookmark", _columnsPodcastBookmark, _foreignKeysPodcastBookmark, _indicesPodcastBookmark);
        final TableInfo _existingPodcastBookmark = TableInfo.read(db, "PodcastBookmark");
        // The first table that differs ends validation with a failed result carrying both the
        // expected and the found layout. The second table is then not checked.
        if (!_infoPodcastBookmark.equals(_existingPodcastBookmark)) {
          return new RoomOpenHelper.ValidationResult(false, "PodcastBookmark(nl.garnolin.mcdpg.amalia.podcast.bookmark.db.entity.PodcastBookmarkCoreEntity).\n"
                  + " Expected:\n" + _infoPodcastBookmark + "\n"
                  + " Found:\n" + _existingPodcastBookmark);
        }
        final HashMap<String, TableInfo.Column> _columnsPodcastBookmarkCached = new HashMap<String, TableInfo.Column>(11);
        _columnsPodcastBookmarkCached.put("mcId", new TableInfo.Column("mcId", "TEXT", true, 1, null, 1));
        _columnsPodcastBookmarkCached.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsPodcastBookmarkCached.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsPodcastBookmarkCached.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, 1));
        _columnsPodcastBookmarkCached.put("contentAccessCategory", new TableInfo.Column("contentAccessCategory", "TEXT", true, 0, null, 1));
        _columnsPodcastBookmarkCached.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        _columnsPodcastBookmarkCached.put("episode", new TableInfo.Column("episode", "INTEGER", true, 0, null, 1));
        _columnsPodcastBookmarkCached.put("season", new TableInfo.Column("season", "INTEGER", true, 0, null, 1));
        _columnsPodcastBookmarkCached.put("episodeType", new TableInfo.Column("episodeType", "TEXT", true, 0, null, 1));
        _columnsPodcastBookmarkCached.put("publicationTimestamp", new TableInfo.Column("publicationTimestamp", "INTEGER", true, 0, null, 1));
        _columnsPodcastBookmarkCached.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPodcastBookmarkCached = new HashSet<TableInfo.ForeignKey>(1);
        // The arguments are the referenced table, the ON DELETE action, the ON UPDATE action, the
        // local columns and the referenced columns. They must match the DDL in `createAllTables`
        // exactly, or an unchanged database would fail validation.
        _foreignKeysPodcastBookmarkCached.add(new TableInfo.ForeignKey("PodcastBookmark", "CASCADE", "NO ACTION",Arrays.asList("mcId"),Arrays.asList("mcId")));
        final HashSet<TableInfo.Index> _indicesPodcastBookmarkCached = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPodcastBookmarkCached = new TableInfo("PodcastBookmarkCached", _columnsPodcastBookmarkCached, _foreignKeysPodcastBookmarkCached, _indicesPodcastBookmarkCached);
        final TableInfo _existingPodcastBookmarkCached = TableInfo.read(db, "PodcastBookmarkCached");
        if (!_infoPodcastBookmarkCached.equals(_existingPodcastBookmarkCached)) {
          return new RoomOpenHelper.ValidationResult(false, "PodcastBookmarkCached(nl.garnolin.mcdpg.amalia.podcast.bookmark.db.entity.PodcastBookmarkMetaEntity).\n"
                  + " Expected:\n" + _infoPodcastBookmarkCached + "\n"
                  + " Found:\n" + _existingPodcastBookmarkCached);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "377df005f7aa6de89c2021fad92a21f5", "2f6e458b73752433294962a29bf9775f");
    // The `RoomOpenHelper` becomes the SQLite callback, so creating, opening and upgrading the
    // file all route through the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observes both tables by name so that writes through either DAO invalidate queries on them.
    // There are no shadow tables or views to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "PodcastBookmark","PodcastBookmarkCached");
  }

  @Override
  public void clearAllTables() {
    // Checks the calling thread first, because the deletes, checkpoint and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Postpones foreign-key checks to commit, so deleting the parent table before the child
      // cannot fail partway through.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `PodcastBookmark`");
      _db.execSQL("DELETE FROM `PodcastBookmarkCached`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction closes so the WAL is folded into the main file. VACUUM cannot
      // run inside a transaction, so it is skipped when an outer transaction is still open, for
      // example when this method was called within one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO's converter list is keyed by its interface. The core DAO returns an empty list.
    _typeConvertersMap.put(PodcastBookmarkCoreDao.class, PodcastBookmarkCoreDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PodcastBookmarkMetaDao.class, PodcastBookmarkMetaDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    // No auto-migration specs are declared, so an empty set is returned.
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto migrations exist for schema version 1.
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  @Override
  public PodcastBookmarkCoreDao coreDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists. The re-check under
    // `synchronized(this)` ensures racing threads still create only one instance.
    if (_podcastBookmarkCoreDao != null) {
      return _podcastBookmarkCoreDao;
    } else {
      synchronized(this) {
        if(_podcastBookmarkCoreDao == null) {
          _podcastBookmarkCoreDao = new PodcastBookmarkCoreDao_Impl(this);
        }
        return _podcastBookmarkCoreDao;
      }
    }
  }

  @Override
  public PodcastBookmarkMetaDao metaDao() {
    // Same lazy, locked creation as `coreDao`, for the metadata DAO.
    if (_podcastBookmarkMetaDao != null) {
      return _podcastBookmarkMetaDao;
    } else {
      synchronized(this) {
        if(_podcastBookmarkMetaDao == null) {
          _podcastBookmarkMetaDao = new PodcastBookmarkMetaDao_Impl(this);
        }
        return _podcastBookmarkMetaDao;
      }
    }
  }
}
