/*
 * Concrete Room database whose open helper creates, drops and checks the calls and ignored tables
 * at schema version 3, and builds the SQLite helper from the configuration's factory. On create it
 * runs the registered onCreate callbacks; on open it stores the handle, starts the invalidation
 * tracker and runs the onOpen callbacks. The tracker watches both tables, so reactive queries
 * re-run after writes. The two DAOs are created lazily, once each, and shared, while
 * clearAllTables empties both tables in one transaction.
 */
package co.eltaria.recorder.data.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public class AppDatabase_Impl extends AppDatabase {
  /**
   * volatile lets callDao() read the cached instance without locking; the synchronized block only
   * matters until the first instance is published.
   */
  private volatile CallDao _callDao;

  /**
   * Cached and published the same way as _callDao, through ignoredDao().
   */
  private volatile IgnoredDao _ignoredDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 3 is the schema version. The first hash string passed after this callback must equal the one
    // written into room_master_table in createAllTables.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types and nullability here must match the expectations built in validateMigration,
        // or opening throws IllegalStateException.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `calls` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `number` TEXT, `date` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `file` TEXT, `synced_google` INTEGER NOT NULL, `synced_dropbox` INTEGER NOT NULL, `deletedCloud` INTEGER NOT NULL)");
        // number is the primary key and NOT NULL, so a second row with the same number conflicts
        // on the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ignored` (`number` TEXT NOT NULL, `formatted` TEXT, PRIMARY KEY(`number`))");
        // RoomOpenHelper compares the stored identity hash on later opens to detect a schema that
        // changed without a version bump.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"51dc0b182475c21e8eefc0e1c3bcc17d\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used when Room falls back to destructive migration; the tables are then built again
        // through createAllTables.
        _db.execSQL("DROP TABLE IF EXISTS `calls`");
        _db.execSQL("DROP TABLE IF EXISTS `ignored`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callback was added to the builder, and then the loop is
        // skipped.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored before internalInitInvalidationTracker(_db) and the callbacks run, so
        // they can rely on it being set.
        AppDatabase_Impl.this.mDatabase = _db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (AppDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Capacity 9 equals the column count. Each entry gives name, type, NOT NULL flag and
        // primary-key position (1 for id, 0 otherwise), mirroring the CREATE statement in
        // createAllTables.
        final HashMap<String, TableInfo.Column> _columnsCalls = new HashMap<String, TableInfo.Column>(9);
        _columnsCalls.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsCalls.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
        _columnsCalls.put("number", new TableInfo.Column("number", "TEXT", false, 0));
        _columnsCalls.put("date", new TableInfo.Column("date", "INTEGER", true, 0));
        _columnsCalls.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0));
        _columnsCalls.put("file", new TableInfo.Column("file", "TEXT", false, 0));
        _columnsCalls.put("synced_google", new TableInfo.Column("synced_google", "INTEGER", true, 0));
        _columnsCalls.put("synced_dropbox", new TableInfo.Column("synced_dropbox", "INTEGER", true, 0));
        _columnsCalls.put("deletedCloud", new TableInfo.Column("deletedCloud", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCalls = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCalls = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCalls = new TableInfo("calls", _columnsCalls, _foreignKeysCalls, _indicesCalls);
        // TableInfo.read inspects the live table; equals compares columns, foreign keys and
        // indices, so a change in any column's type, nullability or key position fails the check.
        final TableInfo _existingCalls = TableInfo.read(_db, "calls");
        if (! _infoCalls.equals(_existingCalls)) {
          throw new IllegalStateException("Migration didn't properly handle calls(co.eltaria.recorder.models.CallDb).\n"
                  + " Expected:\n" + _infoCalls + "\n"
                  + " Found:\n" + _existingCalls);
        }
        // Capacity 2 equals the column count; number is the only primary-key column and the only
        // NOT NULL one.
        final HashMap<String, TableInfo.Column> _columnsIgnored = new HashMap<String, TableInfo.Column>(2);
        _columnsIgnored.put("number", new TableInfo.Column("number", "TEXT", true, 1));
        _columnsIgnored.put("formatted", new TableInfo.Column("formatted", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIgnored = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIgnored = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIgnored = new TableInfo("ignored", _columnsIgnored, _foreignKeysIgnored, _indicesIgnored);
        final TableInfo _existingIgnored = TableInfo.read(_db, "ignored");
        if (! _infoIgnored.equals(_existingIgnored)) {
          throw new IllegalStateException("Migration didn't properly handle ignored(co.eltaria.recorder.features.ignore.models.IgnoredContact).\n"
                  + " Expected:\n" + _infoIgnored + "\n"
                  + " Found:\n" + _existingIgnored);
        }
      }
    }, "51dc0b182475c21e8eefc0e1c3bcc17d", "cdf535f5b7a4fc064ac6fce06f427911");
    // The RoomOpenHelper is set as the SQLite callback, so the platform helper drives the create,
    // upgrade and open steps above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openHelper)
        .build();
    // The helper comes from whatever factory the configuration carries, so a different factory can
    // be set on the builder.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These names must match the CREATE statements; a table left out would not notify observers
    // after writes.
    return new InvalidationTracker(this, "calls","ignored");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes below run synchronously.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Both deletes commit together; if either throws, setTransactionSuccessful is skipped and
    // endTransaction rolls back.
    super.beginTransaction();
    try {
      _db.execSQL("DELETE FROM `calls`");
      _db.execSQL("DELETE FROM `ignored`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  CallDao callDao() {
    if (_callDao != null) {
      return _callDao;
    } else {
      synchronized(this) {
        // Checked again under the lock because another thread may have created the DAO while this
        // one waited.
        if(_callDao == null) {
          _callDao = new CallDaoImpl(this);
        }
        return _callDao;
      }
    }
  }

  @Override
  IgnoredDao ignoredDao() {
    if (_ignoredDao != null) {
      return _ignoredDao;
    } else {
      synchronized(this) {
        // Same double check as callDao(), so at most one IgnoredDaoImpl is created per database.
        if(_ignoredDao == null) {
          _ignoredDao = new IgnoredDaoImpl(this);
        }
        return _ignoredDao;
      }
    }
  }
}
