package co.eltaria.recorder.data.db;

import android.a.c.b.d_2;
import android.a.c.b.f_2;

import java.util.HashMap;
import java.util.HashSet;

public class AppDatabase_Impl extends AppDatabase {
  private volatile CallDao _callDao;

  private volatile IgnoredDao _ignoredDao;

  @Override
  protected android.a.c.a.c_2 b(android.a.c.b.a_2 configuration) {
    // 3 is the schema version. The first hash string passed after this callback must equal the one
    // written into room_master_table in b.
    final android.a.c.b.h _openHelper = new android.a.c.b.h(configuration, new android.a.c.b.h.a_2(3) {
      @Override
      public void b(android.a.c.a.b_2 _db) {
        // Column types and nullability here must match the expectations built in e, or opening
        // throws IllegalStateException.
        _db.c("CREATE TABLE IF NOT EXISTS `calls` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `number` TEXT, `date` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `file` TEXT, `synced_google` INTEGER NOT NULL, `synced_dropbox` INTEGER NOT NULL, `deletedCloud` INTEGER NOT NULL)");
        _db.c("CREATE TABLE IF NOT EXISTS `ignored` (`number` TEXT NOT NULL, `formatted` TEXT, PRIMARY KEY(`number`))");
        _db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 holds the schema identity hash; it is replaced, not duplicated, on each
        // create.
        _db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"51dc0b182475c21e8eefc0e1c3bcc17d\")");
      }

      @Override
      public void a(android.a.c.a.b_2 _db) {
        // Drops both tables, so all stored calls and ignored numbers are lost when this runs.
        _db.c("DROP TABLE IF EXISTS `calls`");
        _db.c("DROP TABLE IF EXISTS `ignored`");
      }

      @Override
      protected void d(android.a.c.a.b_2 _db) {
        if (AppDatabase_Impl.this.b != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.b.size(); _i < _size; _i++) {
            ((f_2.b_2) AppDatabase_Impl.this.b.get(_i)).a(_db);
          }
        }
      }

      @Override
      public void c(android.a.c.a.b_2 _db) {
        // The handle is stored before a(_db) and the callbacks run, so they can rely on it being
        // set.
        AppDatabase_Impl.this.a_5 = _db;
        AppDatabase_Impl.this.a(_db);
        if (AppDatabase_Impl.this.b != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.b.size(); _i < _size; _i++) {
            ((f_2.b_2) AppDatabase_Impl.this.b.get(_i)).b(_db);
          }
        }
      }

      @Override
      protected void e(android.a.c.a.b_2 _db) {
        // Capacity 9 equals the column count. Each entry gives name, type, NOT NULL flag and
        // primary-key position (1 for id, 0 otherwise), mirroring the CREATE statement in b.
        final HashMap<String, android.a.c.b.b.b_2.a_2> _columnsCalls = new HashMap<String, android.a.c.b.b.b_2.a_2>(9);
        _columnsCalls.put("id", new android.a.c.b.b.b_2.a_2("id", "INTEGER", true, 1));
        _columnsCalls.put("type", new android.a.c.b.b.b_2.a_2("type", "INTEGER", true, 0));
        _columnsCalls.put("number", new android.a.c.b.b.b_2.a_2("number", "TEXT", false, 0));
        _columnsCalls.put("date", new android.a.c.b.b.b_2.a_2("date", "INTEGER", true, 0));
        _columnsCalls.put("duration", new android.a.c.b.b.b_2.a_2("duration", "INTEGER", true, 0));
        _columnsCalls.put("file", new android.a.c.b.b.b_2.a_2("file", "TEXT", false, 0));
        _columnsCalls.put("synced_google", new android.a.c.b.b.b_2.a_2("synced_google", "INTEGER", true, 0));
        _columnsCalls.put("synced_dropbox", new android.a.c.b.b.b_2.a_2("synced_dropbox", "INTEGER", true, 0));
        _columnsCalls.put("deletedCloud", new android.a.c.b.b.b_2.a_2("deletedCloud", "INTEGER", true, 0));
        final HashSet<android.a.c.b.b.b_2.b_3> _foreignKeysCalls = new HashSet<android.a.c.b.b.b_2.b_3>(0);
        final HashSet<android.a.c.b.b.b_2.d_2> _indicesCalls = new HashSet<android.a.c.b.b.b_2.d_2>(0);
        final android.a.c.b.b.b_2 _infoCalls = new android.a.c.b.b.b_2("calls", _columnsCalls, _foreignKeysCalls, _indicesCalls);
        final android.a.c.b.b.b_2 _existingCalls = android.a.c.b.b.b_2.a(_db, "calls");
        // Any difference between expected and actual table shape aborts with the full expected and
        // found descriptions.
        if (! _infoCalls.equals(_existingCalls)) {
          throw new IllegalStateException("Migration didn't properly handle calls(co.eltaria.recorder.models.CallDb).\n"
                  + " Expected:\n" + _infoCalls + "\n"
                  + " Found:\n" + _existingCalls);
        }
        final HashMap<String, android.a.c.b.b.b_2.a_2> _columnsIgnored = new HashMap<String, android.a.c.b.b.b_2.a_2>(2);
        _columnsIgnored.put("number", new android.a.c.b.b.b_2.a_2("number", "TEXT", true, 1));
        _columnsIgnored.put("formatted", new android.a.c.b.b.b_2.a_2("formatted", "TEXT", false, 0));
        final HashSet<android.a.c.b.b.b_2.b_3> _foreignKeysIgnored = new HashSet<android.a.c.b.b.b_2.b_3>(0);
        final HashSet<android.a.c.b.b.b_2.d_2> _indicesIgnored = new HashSet<android.a.c.b.b.b_2.d_2>(0);
        final android.a.c.b.b.b_2 _infoIgnored = new android.a.c.b.b.b_2("ignored", _columnsIgnored, _foreignKeysIgnored, _indicesIgnored);
        final android.a.c.b.b.b_2 _existingIgnored = android.a.c.b.b.b_2.a(_db, "ignored");
        if (! _infoIgnored.equals(_existingIgnored)) {
          throw new IllegalStateException("Migration didn't properly handle ignored(co.eltaria.recorder.features.ignore.models.IgnoredContact).\n"
                  + " Expected:\n" + _infoIgnored + "\n"
                  + " Found:\n" + _existingIgnored);
        }
      }
    }, "51dc0b182475c21e8eefc0e1c3bcc17d", "cdf535f5b7a4fc064ac6fce06f427911");
    final android.a.c.a.c_2.b_2 _sqliteConfig = android.a.c.a.c_2.b_2.a(configuration.b)
        .a(configuration.c)
        .a(_openHelper)
        .a();
    return configuration.a.a(_sqliteConfig);
  }

  @Override
  protected d_2 c() {
    return new d_2(this, "calls","ignored");
  }

  @Override
  CallDao callDao() {
    // Double-checked lazy init: volatile makes a DAO published by one thread fully visible to
    // others, and the locked recheck stops two instances being built.
    if (_callDao != null) {
      return _callDao;
    } else {
      synchronized(this) {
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
        if(_ignoredDao == null) {
          _ignoredDao = new IgnoredDaoImpl(this);
        }
        return _ignoredDao;
      }
    }
  }
}
