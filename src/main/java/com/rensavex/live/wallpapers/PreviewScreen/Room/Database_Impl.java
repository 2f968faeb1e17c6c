/*
 * Builds the SQLite open helper for the favourites database. On first creation it makes
 * favouritetable plus a master row holding the schema hash. On every open it compares the table's
 * real shape with the expected one, failing with both listed when they differ. Opening also gives
 * the connection to the invalidation tracker and runs the registered callbacks. The DAO is created
 * lazily, once per database instance, and clearAllTables empties the table and compacts the file.
 */
package com.rensavex.live.wallpapers.PreviewScreen.Room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of Database: it creates and validates favouritetable (version 1), the
 * single table of TableFavorite, and hands out one Operations_Impl.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class Database_Impl extends Database {
  // volatile for the double-checked creation in operations().
  private volatile Operations _operations;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 1 is the schema version that RoomOpenHelper compares with the version stored in the
    // file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // id is the primary key, so the table holds at most one row per wallpaper id. These
        // columns must match those checked in onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `favouritetable` (`id` TEXT NOT NULL, `type` INTEGER NOT NULL, `thumbPath` TEXT NOT NULL, `imgPAth` TEXT NOT NULL, `likes` TEXT NOT NULL, `downloads` TEXT NOT NULL, `layout_name` TEXT NOT NULL, `zip` TEXT NOT NULL, `imagesFourDList` TEXT NOT NULL, `masksFourDList` TEXT NOT NULL, `assets` TEXT NOT NULL, `fourDEffect` TEXT NOT NULL, `speedFourD` TEXT NOT NULL, `instensityFourD` TEXT NOT NULL, `XRotationFourD` TEXT NOT NULL, `YRotationFourD` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single master row. RoomOpenHelper compares its hash with the
        // hash passed below, which reveals a schema change made without a version bump.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '647b921a59b8cd83a576254fe1c3fed0')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Only favouritetable exists to drop; callbacks are then told that data was lost
        // destructively.
        db.execSQL("DROP TABLE IF EXISTS `favouritetable`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The connection is stored before the tracker is set up and callbacks run, since both act
        // on this open database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes full-text sync triggers before a migration; this schema declares no FTS tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Every column is NOT NULL: the Kotlin properties are non-null, and the two lists are
        // stored as JSON text through TypeConverters.
        final HashMap<String, TableInfo.Column> _columnsFavouritetable = new HashMap<String, TableInfo.Column>(16);
        // Primary-key position 1 marks id as the only key column; every other column has 0.
        _columnsFavouritetable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouritetable.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouritetable.put("thumbPath", new TableInfo.Column("thumbPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouritetable.put("imgPAth", new TableInfo.Column("imgPAth", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouritetable.put("likes", new TableInfo.Column("likes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouritetable.put("downloads", new TableInfo.Column("downloads", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouritetable.put("layout_name", new TableInfo.Column("layout_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouritetable.put("zip", new TableInfo.Column("zip", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouritetable.put("imagesFourDList", new TableInfo.Column("imagesFourDList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouritetable.put("masksFourDList", new TableInfo.Column("masksFourDList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouritetable.put("assets", new TableInfo.Column("assets", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouritetable.put("fourDEffect", new TableInfo.Column("fourDEffect", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouritetable.put("speedFourD", new TableInfo.Column("speedFourD", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouritetable.put("instensityFourD", new TableInfo.Column("instensityFourD", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouritetable.put("XRotationFourD", new TableInfo.Column("XRotationFourD", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouritetable.put("YRotationFourD", new TableInfo.Column("YRotationFourD", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavouritetable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavouritetable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavouritetable = new TableInfo("favouritetable", _columnsFavouritetable, _foreignKeysFavouritetable, _indicesFavouritetable);
        // Reads the table as it exists in the file; a missing table gives an info that fails the
        // comparison below.
        final TableInfo _existingFavouritetable = TableInfo.read(db, "favouritetable");
        // The comparison covers columns, foreign keys and indices; with both sets empty, only the
        // columns can differ.
        if (!_infoFavouritetable.equals(_existingFavouritetable)) {
          return new RoomOpenHelper.ValidationResult(false, "favouritetable(com.rensavex.live.wallpapers.PreviewScreen.Room.TableFavorite).\n"
                  + " Expected:\n" + _infoFavouritetable + "\n"
                  + " Found:\n" + _existingFavouritetable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "647b921a59b8cd83a576254fe1c3fed0", "647b921a59b8cd83a576254fe1c3fed0");
    // The file name comes from config; the helper factory does the actual opening.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables and no views, so the tracker watches favouritetable alone.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "favouritetable");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, since the delete, checkpoint and VACUUM below all run
    // synchronously.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `favouritetable`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after endTransaction whether or not the delete succeeded, checkpointing the
      // write-ahead log before VACUUM.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO's required converters are listed so that Room can check the builder supplied them.
    _typeConvertersMap.put(Operations.class, Operations_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are declared for this schema.
    return new ArrayList<Migration>();
  }

  @Override
  public Operations operations() {
    // Fast path without locking once the DAO exists.
    if (_operations != null) {
      return _operations;
    } else {
      // The lock is the database object itself; the second check stops two threads from each
      // building a DAO.
      synchronized (this) {
        if (_operations == null) {
          _operations = new Operations_Impl(this);
        }
        return _operations;
      }
    }
  }
}
