package nl.garnolin.mcdpg.amalia.podcast.bookmark.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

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

import r8.g_2;
import r8.h_2;

/**
 * Room database with two tables. PodcastBookmark holds one row per bookmarked mcId, and
 * PodcastBookmarkCached holds that bookmark's metadata under the same mcId.
 */
public final class PodcastBookmarkDatabase_Impl extends PodcastBookmarkDatabase {
  private volatile PodcastBookmarkCoreDao _podcastBookmarkCoreDao;

  private volatile PodcastBookmarkMetaDao _podcastBookmarkMetaDao;

  @Override
  public h_2 createOpenHelper(final DatabaseConfiguration config) {
    // Schema version 1. The identity hash passed below must equal the one createAllTables writes
    // into room_master_table, or an existing file is not accepted as this schema on open.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final g_2 db) {
        db.u("CREATE TABLE IF NOT EXISTS `PodcastBookmark` (`mcId` TEXT NOT NULL, `timestampAdded` INTEGER NOT NULL, PRIMARY KEY(`mcId`))");
        // ON DELETE CASCADE removes a cached row when its PodcastBookmark row is deleted. While
        // foreign keys are enforced, a cached row can only be inserted after its PodcastBookmark
        // row exists.
        db.u("CREATE TABLE IF NOT EXISTS `PodcastBookmarkCached` (`mcId` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `contentAccessCategory` TEXT NOT NULL, `duration` INTEGER NOT NULL, `episode` INTEGER NOT NULL, `season` INTEGER NOT NULL, `episodeType` TEXT NOT NULL, `publicationTimestamp` INTEGER NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`mcId`), FOREIGN KEY(`mcId`) REFERENCES `PodcastBookmark`(`mcId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.u("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id keeps exactly one identity row, so re-running creation
        // never leaves two hashes.
        db.u("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '377df005f7aa6de89c2021fad92a21f5')");
      }

      @Override
      public void dropAllTables(final g_2 db) {
        db.u("DROP TABLE IF EXISTS `PodcastBookmark`");
        db.u("DROP TABLE IF EXISTS `PodcastBookmarkCached`");
        // mCallbacks is null when no callbacks were registered, so each callback loop checks it
        // first.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).b(db);
          }
        }
      }

      @Override
      public void onCreate(final g_2 db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).a(db);
          }
        }
      }

      @Override
      public void onOpen(final g_2 db) {
        mDatabase = db;
        db.u("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).c(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final g_2 db) {
        p8.b_2.b(db);
      }

      @Override
      public void onPostMigrate(final g_2 db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          final g_2 db) {
        final HashMap<String, p8.e_2.a_2> _columnsPodcastBookmark = new HashMap<String, p8.e_2.a_2>(2);
        _columnsPodcastBookmark.put("mcId", new p8.e_2.a_2("mcId", "TEXT", true, 1, null, 1));
        _columnsPodcastBookmark.put("timestampAdded", new p8.e_2.a_2("timestampAdded", "INTEGER", true, 0, null, 1));
        final HashSet<p8.e_2.c_2> _foreignKeysPodcastBookmark = new HashSet<p8.e_2.c_2>(0);
        final HashSet<p8.e_2.e_3> _indicesPodcastBookmark = new HashSet<p8.e_2.e_3>(0);
        final p8.e_2 _infoPodcastBookmark = new p8.e_2("PodcastBookmark", _columnsPodcastBookmark, _foreignKeysPodcastBookmark, _indicesPodcastBookmark);
        final p8.e_2 _existingPodcastBookmark = p8.e_2.a(db, "PodcastBookmark");
        // Any difference in columns, keys or indices between the expected and live table fails the
        // open with an Expected/Found message, rather than running against a schema that has
        // drifted.
        if (!_infoPodcastBookmark.equals(_existingPodcastBookmark)) {
          return new RoomOpenHelper.ValidationResult(false, "PodcastBookmark(nl.garnolin.mcdpg.amalia.podcast.bookmark.db.entity.PodcastBookmarkCoreEntity).\n"
                  + " Expected:\n" + _infoPodcastBookmark + "\n"
                  + " Found:\n" + _existingPodcastBookmark);
        }
        final HashMap<String, p8.e_2.a_2> _columnsPodcastBookmarkCached = new HashMap<String, p8.e_2.a_2>(11);
        _columnsPodcastBookmarkCached.put("mcId", new p8.e_2.a_2("mcId", "TEXT", true, 1, null, 1));
        _columnsPodcastBookmarkCached.put("title", new p8.e_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsPodcastBookmarkCached.put("description", new p8.e_2.a_2("description", "TEXT", true, 0, null, 1));
        _columnsPodcastBookmarkCached.put("imageUrl", new p8.e_2.a_2("imageUrl", "TEXT", true, 0, null, 1));
        _columnsPodcastBookmarkCached.put("contentAccessCategory", new p8.e_2.a_2("contentAccessCategory", "TEXT", true, 0, null, 1));
        _columnsPodcastBookmarkCached.put("duration", new p8.e_2.a_2("duration", "INTEGER", true, 0, null, 1));
        _columnsPodcastBookmarkCached.put("episode", new p8.e_2.a_2("episode", "INTEGER", true, 0, null, 1));
        _columnsPodcastBookmarkCached.put("season", new p8.e_2.a_2("season", "INTEGER", true, 0, null, 1));
        _columnsPodcastBookmarkCached.put("episodeType", new p8.e_2.a_2("episodeType", "TEXT", true, 0, null, 1));
        _columnsPodcastBookmarkCached.put("publicationTimestamp", new p8.e_2.a_2("publicationTimestamp", "INTEGER", true, 0, null, 1));
        _columnsPodcastBookmarkCached.put("type", new p8.e_2.a_2("type", "TEXT", true, 0, null, 1));
        final HashSet<p8.e_2.c_2> _foreignKeysPodcastBookmarkCached = new HashSet<p8.e_2.c_2>(1);
        // This must match the DDL exactly: ON DELETE CASCADE, ON UPDATE NO ACTION, and mcId to
        // mcId. Any difference fails validation on every open.
        _foreignKeysPodcastBookmarkCached.add(new p8.e_2.c_2("PodcastBookmark", "CASCADE", "NO ACTION",Arrays.asList("mcId"),Arrays.asList("mcId")));
        final HashSet<p8.e_2.e_3> _indicesPodcastBookmarkCached = new HashSet<p8.e_2.e_3>(0);
        final p8.e_2 _infoPodcastBookmarkCached = new p8.e_2("PodcastBookmarkCached", _columnsPodcastBookmarkCached, _foreignKeysPodcastBookmarkCached, _indicesPodcastBookmarkCached);
        final p8.e_2 _existingPodcastBookmarkCached = p8.e_2.a(db, "PodcastBookmarkCached");
        if (!_infoPodcastBookmarkCached.equals(_existingPodcastBookmarkCached)) {
          return new RoomOpenHelper.ValidationResult(false, "PodcastBookmarkCached(nl.garnolin.mcdpg.amalia.podcast.bookmark.db.entity.PodcastBookmarkMetaEntity).\n"
                  + " Expected:\n" + _infoPodcastBookmarkCached + "\n"
                  + " Found:\n" + _existingPodcastBookmarkCached);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "377df005f7aa6de89c2021fad92a21f5", "2f6e458b73752433294962a29bf9775f");
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(config.a).d(config.b).c(_openCallback).b();
    final h_2 _helper = config.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Both tables are tracked, so observers of either one are notified after writes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "PodcastBookmark","PodcastBookmarkCached");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final g_2 _db = super.getOpenHelper().H0();
    try {
      super.beginTransaction();
      // Deferring foreign key checks to commit lets the parent table be emptied before the child
      // without a constraint error partway through.
      _db.u("PRAGMA defer_foreign_keys = TRUE");
      _db.u("DELETE FROM `PodcastBookmark`");
      _db.u("DELETE FROM `PodcastBookmarkCached`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs after endTransaction because VACUUM cannot run inside a transaction. The
      // checkpoint first moves WAL content into the main file.
      _db.K0("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.a1()) {
        _db.u("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PodcastBookmarkCoreDao.class, PodcastBookmarkCoreDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PodcastBookmarkMetaDao.class, PodcastBookmarkMetaDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends o8.a_2>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends o8.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends o8.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<o8.b_2> getAutoMigrations(
      final Map<Class<? extends o8.a_2>, o8.a_2> autoMigrationSpecs) {
    final List<o8.b_2> _autoMigrations = Arrays.asList(new o8.b_2[0]);
    return _autoMigrations;
  }

  @Override
  public PodcastBookmarkCoreDao coreDao() {
    // Lazy creation with double-checked locking. The volatile field makes a published instance
    // visible to other threads, and the second null check under the lock stops two instances being
    // built.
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
    // Same lazy, single-instance creation as coreDao.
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
