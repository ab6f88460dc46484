/*
 * Supplies the Room runtime with what it needs to open, check and watch the favourites database.
 * createOpenHelper wraps a delegate that creates the schema on first open, checks an existing file
 * against the expected Favourites columns, and attaches the invalidation tracker on open. That
 * tracker, built by createInvalidationTracker, is what makes the DAO's flows re-query after
 * writes. favouriteDao hands out one lazily built DAO per database instance.
 */
package nl.garnolin.mcdpg.amalia.media.favourites.db;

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


/**
 * Room database of the saved favourites, as Room writes it: the Favourites table, one row per id
 * and type.
 */
public final class FavouritesDatabase_Impl extends FavouritesDatabase {
  private volatile FavouriteDao _favouriteDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The delegate is built for schema version 2; the first string after it is the identity hash
    // also written into room_master_table, and Room checks the stored value against it when
    // opening.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // Column order and nullability here must match onValidateSchema below, since both describe
        // FavouriteEntity.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Favourites` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `title` TEXT, `imageUrl` TEXT, `subtitle` TEXT, `episodeCount` INTEGER, `insertedAt` INTEGER NOT NULL, `mountpoint` TEXT, PRIMARY KEY(`id`, `type`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3e5a7c9b1d2f4e6a8c0b2d4f6a8c0e1b')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Used when Room recreates the schema destructively; callbacks are told after the table is
        // dropped.
        db.execSQL("DROP TABLE IF EXISTS `Favourites`");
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
        // The handle is stored and the invalidation tracker attached before the registered
        // callbacks run, so the tracker is ready when they see the database.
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
        // Removes Room's FTS sync triggers before any migration touches the schema.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsFavourites = new HashMap<String, TableInfo.Column>(8);
        // Column arguments are name, SQL type, not-null, position in the primary key (1 for id, 2
        // for type, 0 for none), default value and origin.
        _columnsFavourites.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsFavourites.put("type", new TableInfo.Column("type", "TEXT", true, 2, null, 1));
        _columnsFavourites.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsFavourites.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1));
        _columnsFavourites.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, 1));
        _columnsFavourites.put("episodeCount", new TableInfo.Column("episodeCount", "INTEGER", false, 0, null, 1));
        _columnsFavourites.put("insertedAt", new TableInfo.Column("insertedAt", "INTEGER", true, 0, null, 1));
        // mountpoint is expected as nullable TEXT, so a migration that adds it must declare it
        // exactly that way or validation fails.
        _columnsFavourites.put("mountpoint", new TableInfo.Column("mountpoint", "TEXT", false, 0, null, 1));
        final TableInfo _infoFavourites = new TableInfo("Favourites", _columnsFavourites, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingFavourites = TableInfo.read(db, "Favourites");
        // Any difference between the expected table and the one on disk fails validation; the
        // message lists both so the mismatch can be read off.
        if (!_infoFavourites.equals(_existingFavourites)) {
          return new RoomOpenHelper.ValidationResult(false, "Favourites(nl.garnolin.mcdpg.amalia.media.favourites.db.entity.FavouriteEntity).\n"
                  + " Expected:\n" + _infoFavourites + "\n"
                  + " Found:\n" + _existingFavourites);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3e5a7c9b1d2f4e6a8c0b2d4f6a8c0e1b", "5b7d9f1a3c5e7b9d1f3a5c7e9b1d3f5a");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views; only Favourites is tracked, the table named by the
    // DAO's flow.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Favourites");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls from the main thread unless Room allows main-thread queries, since the delete
    // and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Favourites`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint moves the delete into the main file; VACUUM then shrinks the file,
      // but SQLite cannot vacuum inside a transaction, so it is skipped while one is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // No type converters are needed, because the DAO stores FavouriteType by its name.
    _typeConvertersMap.put(FavouriteDao.class, FavouriteDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations are declared; FAVOURITES_MIGRATION_1_2 is registered by hand in
    // FavouritesDatabase.create.
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  @Override
  public FavouriteDao favouriteDao() {
    // Double-checked locking on the volatile field: the fast path reads without a lock, and the
    // check inside synchronized builds at most one DAO even when threads race.
    if (_favouriteDao != null) {
      return _favouriteDao;
    } else {
      synchronized(this) {
        if(_favouriteDao == null) {
          _favouriteDao = new FavouriteDao_Impl(this);
        }
        return _favouriteDao;
      }
    }
  }
}
