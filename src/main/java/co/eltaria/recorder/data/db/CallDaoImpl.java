/*
 * Maps CallDb objects to and from rows of the calls table through Room's RoomDatabase. Writes go
 * through one of two insertion adapters, and each write runs in its own transaction, so a failure
 * rolls it back. Reads build a RoomSQLiteQuery, turn each cursor row into a CallDb field by field,
 * and hand the result out through RxJava. The Flowable reads re-run whenever Room reports that the
 * calls table changed, and they keep their statement until the callable is finalized. The Single
 * reads run once and then release their statement. Boolean flags are stored as 1 or 0 and read
 * back as true for any nonzero value.
 */
package co.eltaria.recorder.data.db;

import io.reactivex.Flowable;
import io.reactivex.Single;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EmptyResultSetException;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;

import co.eltaria.recorder.models.CallDb;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class CallDaoImpl implements CallDao {
  /**
   * Shared by every method: it runs the transactions, the insert adapters and the queries, and the
   * Flowable reads watch it for changes to the calls table.
   */
  private final RoomDatabase __db;

  /**
   * Backs insert(). It uses INSERT OR ABORT, so a row whose id already exists makes the statement
   * fail instead of overwriting it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCallDb;

  /**
   * Backs replaceAll(): INSERT OR REPLACE removes any existing row with the same id and writes the new
   * one in its place.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCallDb_1;

  /**
   * Builds both adapters against the same database. Their column lists and bind indices must match
   * exactly: position 1 is id, 2 is type, 3 is number, and so on through 9, deletedCloud. Changing
   * one adapter without the other would make insert and replaceAll write different layouts.
   */
  public CallDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCallDb = new EntityInsertionAdapter<CallDb>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a CallDb whose id is still 0 is not stored
        // with the literal key 0. Any other id is written as given.
        return "INSERT OR ABORT INTO `calls`(`id`,`type`,`number`,`date`,`duration`,`file`,`synced_google`,`synced_dropbox`,`deletedCloud`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CallDb value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getType());
        // Number and file path may be null. They are bound as SQL NULL rather than passed to
        // bindString.
        if (value.getNumber() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getNumber());
        }
        // Date goes in as a long and duration as an int widened to long. The readers get date back
        // with getLong and duration with getInt.
        statement.bindLong(4, value.getDate());
        statement.bindLong(5, value.getDuration());
        if (value.getFilePath() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getFilePath());
        }
        // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false.
        final int _tmp;
        _tmp = value.isSyncedGoogle() ? 1 : 0;
        statement.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isSyncedDropbox() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isDeleteFromCloud() ? 1 : 0;
        statement.bindLong(9, _tmp_2);
      }
    };
    this.__insertionAdapterOfCallDb_1 = new EntityInsertionAdapter<CallDb>(__db) {
      @Override
      public String createQuery() {
        // Uses the same nine columns and the same nullif rule for the id as the OR ABORT adapter.
        // Only the conflict clause differs.
        return "INSERT OR REPLACE INTO `calls`(`id`,`type`,`number`,`date`,`duration`,`file`,`synced_google`,`synced_dropbox`,`deletedCloud`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CallDb value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getType());
        if (value.getNumber() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getNumber());
        }
        statement.bindLong(4, value.getDate());
        statement.bindLong(5, value.getDuration());
        if (value.getFilePath() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getFilePath());
        }
        final int _tmp;
        _tmp = value.isSyncedGoogle() ? 1 : 0;
        statement.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isSyncedDropbox() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isDeleteFromCloud() ? 1 : 0;
        statement.bindLong(9, _tmp_2);
      }
    };
  }

  @Override
  public long insert(final CallDb call) {
    // The transaction makes the insert all-or-nothing. If insertAndReturnId throws, for example on
    // an id conflict under OR ABORT, setTransactionSuccessful is skipped and endTransaction in the
    // finally rolls the write back.
    __db.beginTransaction();
    try {
      // Returns the row id that SQLite reports for the inserted row.
      long _result = __insertionAdapterOfCallDb.insertAndReturnId(call);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Writes the calls with INSERT OR REPLACE, overwriting rows that share an id.
  @Override
  public void replaceAll(final List<CallDb> calls) {
    // The whole list is written in one transaction: either every call is stored or, if any insert
    // throws, none are. An empty list commits without changing anything.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCallDb_1.insert(calls);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<CallDb>> getAll() {
    // Rows flagged deletedCloud are hidden, and the newest date comes first.
    final String _sql = "Select * from calls WHERE deletedCloud = 0 order by date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom re-runs the callable each time the calls table is invalidated, so subscribers get a
    // fresh full list after every write to that table.
    return RxRoom.createFlowable(__db, new String[]{"calls"}, new Callable<List<CallDb>>() {
      @Override
      public List<CallDb> call() throws Exception {
        // Each run reuses the same _statement. It is released only in finalize below, because the
        // Flowable may query many times.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are resolved by name once per run. getColumnIndexOrThrow throws if
          // the result lacks a column.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfNumber = _cursor.getColumnIndexOrThrow("number");
          final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfFile = _cursor.getColumnIndexOrThrow("file");
          final int _cursorIndexOfSyncedGoogle = _cursor.getColumnIndexOrThrow("synced_google");
          final int _cursorIndexOfSyncedDropbox = _cursor.getColumnIndexOrThrow("synced_dropbox");
          final int _cursorIndexOfDeletedCloud = _cursor.getColumnIndexOrThrow("deletedCloud");
          // The list is sized to the row count. An empty table yields an empty list, never null.
          final List<CallDb> _result = new ArrayList<CallDb>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row once and returns
          // false at the end.
          while(_cursor.moveToNext()) {
            final CallDb _item;
            _item = new CallDb();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final String _tmpNumber;
            // getString returns null for a NULL column, so the CallDb may carry a null number. The
            // same holds for the file path below.
            _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            _item.setNumber(_tmpNumber);
            final long _tmpDate;
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            _item.setDate(_tmpDate);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            final String _tmpFile;
            _tmpFile = _cursor.getString(_cursorIndexOfFile);
            _item.setFilePath(_tmpFile);
            final boolean _tmpSyncedGoogle;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSyncedGoogle);
            // Any nonzero stored value reads as true, not just 1.
            _tmpSyncedGoogle = _tmp != 0;
            _item.setSyncedGoogle(_tmpSyncedGoogle);
            final boolean _tmpSyncedDropbox;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSyncedDropbox);
            _tmpSyncedDropbox = _tmp_1 != 0;
            _item.setSyncedDropbox(_tmpSyncedDropbox);
            final boolean _tmpDeletedCloud;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfDeletedCloud);
            _tmpDeletedCloud = _tmp_2 != 0;
            _item.setDeleteFromCloud(_tmpDeletedCloud);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in the finally frees the cursor even when mapping throws. The statement stays
          // open for the next run.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the shared query object to Room's pool once the callable is garbage collected.
        // This is the only point where this Flowable's statement is released.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<CallDb>> getByNumber(final String number) {
    // Uses the same deletedCloud filter and newest-first order as getAll, narrowed to one number.
    final String _sql = "Select * from calls where number = ? AND deletedCloud = 0 order by date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The argument is bound once, when getByNumber is called, not on each re-query. A null number
    // binds NULL, and number = NULL is never true in SQL, so the stream then emits only empty
    // lists.
    if (number == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, number);
    }
    return RxRoom.createFlowable(__db, new String[]{"calls"}, new Callable<List<CallDb>>() {
      @Override
      public List<CallDb> call() throws Exception {
        // Maps rows exactly like getAll, with the same column lookup and the same nonzero rule for
        // flags.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfNumber = _cursor.getColumnIndexOrThrow("number");
          final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfFile = _cursor.getColumnIndexOrThrow("file");
          final int _cursorIndexOfSyncedGoogle = _cursor.getColumnIndexOrThrow("synced_google");
          final int _cursorIndexOfSyncedDropbox = _cursor.getColumnIndexOrThrow("synced_dropbox");
          final int _cursorIndexOfDeletedCloud = _cursor.getColumnIndexOrThrow("deletedCloud");
          final List<CallDb> _result = new ArrayList<CallDb>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CallDb _item;
            _item = new CallDb();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final String _tmpNumber;
            _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            _item.setNumber(_tmpNumber);
            final long _tmpDate;
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            _item.setDate(_tmpDate);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            final String _tmpFile;
            _tmpFile = _cursor.getString(_cursorIndexOfFile);
            _item.setFilePath(_tmpFile);
            final boolean _tmpSyncedGoogle;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSyncedGoogle);
            _tmpSyncedGoogle = _tmp != 0;
            _item.setSyncedGoogle(_tmpSyncedGoogle);
            final boolean _tmpSyncedDropbox;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSyncedDropbox);
            _tmpSyncedDropbox = _tmp_1 != 0;
            _item.setSyncedDropbox(_tmpSyncedDropbox);
            final boolean _tmpDeletedCloud;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfDeletedCloud);
            _tmpDeletedCloud = _tmp_2 != 0;
            _item.setDeleteFromCloud(_tmpDeletedCloud);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<CallDb>> getAllSingle() {
    // Unlike getAll, this returns every row, including those flagged deletedCloud, in no
    // guaranteed order. It emits once rather than following later changes.
    final String _sql = "Select * from calls";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Single.fromCallable runs the query when subscribed, and any exception, such as a missing
    // column, is delivered as onError.
    return Single.fromCallable(new Callable<List<CallDb>>() {
      @Override
      public List<CallDb> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfNumber = _cursor.getColumnIndexOrThrow("number");
          final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfFile = _cursor.getColumnIndexOrThrow("file");
          final int _cursorIndexOfSyncedGoogle = _cursor.getColumnIndexOrThrow("synced_google");
          final int _cursorIndexOfSyncedDropbox = _cursor.getColumnIndexOrThrow("synced_dropbox");
          final int _cursorIndexOfDeletedCloud = _cursor.getColumnIndexOrThrow("deletedCloud");
          final List<CallDb> _result = new ArrayList<CallDb>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CallDb _item;
            _item = new CallDb();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item.setType(_tmpType);
            final String _tmpNumber;
            _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            _item.setNumber(_tmpNumber);
            final long _tmpDate;
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            _item.setDate(_tmpDate);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            _item.setDuration(_tmpDuration);
            final String _tmpFile;
            _tmpFile = _cursor.getString(_cursorIndexOfFile);
            _item.setFilePath(_tmpFile);
            final boolean _tmpSyncedGoogle;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSyncedGoogle);
            _tmpSyncedGoogle = _tmp != 0;
            _item.setSyncedGoogle(_tmpSyncedGoogle);
            final boolean _tmpSyncedDropbox;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSyncedDropbox);
            _tmpSyncedDropbox = _tmp_1 != 0;
            _item.setSyncedDropbox(_tmpSyncedDropbox);
            final boolean _tmpDeletedCloud;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfDeletedCloud);
            _tmpDeletedCloud = _tmp_2 != 0;
            _item.setDeleteFromCloud(_tmpDeletedCloud);
            _result.add(_item);
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // The cursor and the one-shot statement are both freed here, whether the mapping
          // succeeds or throws. The statement goes back to Room's pool after this single run.
          _cursor.close();
          _statement.release();
        }
      }
    });
  }

  @Override
  public Single<List<CallDb>> getByIds(final List<Long> ids) {
    // Builds the IN list with one placeholder per id. For ids [4, 9] the SQL becomes "Select *
    // from calls  WHERE id IN (?,?)", and 4 and 9 are bound at indices 1 and 2.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("Select * from calls ");
    _stringBuilder.append(" WHERE id IN (");
    // ids must not be null, because size() is called on it directly.
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // No other parameters come before the list, so the argument count equals the number of ids.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binding happens now, at the call, so later edits to ids do not change the query. SQL
    // parameter indices start at 1.
    for (Long _item : ids) {
      // A null element binds NULL, which matches no row in an IN list.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Rows come back in no guaranteed order, one per matching row. Duplicate ids in the list do
    // not duplicate rows, and ids with no row are simply absent.
    return Single.fromCallable(new Callable<List<CallDb>>() {
      @Override
      public List<CallDb> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfNumber = _cursor.getColumnIndexOrThrow("number");
          final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfFile = _cursor.getColumnIndexOrThrow("file");
          final int _cursorIndexOfSyncedGoogle = _cursor.getColumnIndexOrThrow("synced_google");
          final int _cursorIndexOfSyncedDropbox = _cursor.getColumnIndexOrThrow("synced_dropbox");
          final int _cursorIndexOfDeletedCloud = _cursor.getColumnIndexOrThrow("deletedCloud");
          final List<CallDb> _result = new ArrayList<CallDb>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CallDb _item_1;
            _item_1 = new CallDb();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item_1.setId(_tmpId);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _item_1.setType(_tmpType);
            final String _tmpNumber;
            _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            _item_1.setNumber(_tmpNumber);
            final long _tmpDate;
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            _item_1.setDate(_tmpDate);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            _item_1.setDuration(_tmpDuration);
            final String _tmpFile;
            _tmpFile = _cursor.getString(_cursorIndexOfFile);
            _item_1.setFilePath(_tmpFile);
            final boolean _tmpSyncedGoogle;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSyncedGoogle);
            _tmpSyncedGoogle = _tmp != 0;
            _item_1.setSyncedGoogle(_tmpSyncedGoogle);
            final boolean _tmpSyncedDropbox;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSyncedDropbox);
            _tmpSyncedDropbox = _tmp_1 != 0;
            _item_1.setSyncedDropbox(_tmpSyncedDropbox);
            final boolean _tmpDeletedCloud;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfDeletedCloud);
            _tmpDeletedCloud = _tmp_2 != 0;
            _item_1.setDeleteFromCloud(_tmpDeletedCloud);
            _result.add(_item_1);
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Both the cursor and the one-shot statement are released whether the mapping succeeds
          // or throws.
          _cursor.close();
          _statement.release();
        }
      }
    });
  }

  @Override
  public Single<CallDb> getById(final long id) {
    final String _sql = "Select * from calls  WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound eagerly, so the Single looks up exactly the id passed to getById.
    _statement.bindLong(_argIndex, id);
    return Single.fromCallable(new Callable<CallDb>() {
      @Override
      public CallDb call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
          final int _cursorIndexOfNumber = _cursor.getColumnIndexOrThrow("number");
          final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
          final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
          final int _cursorIndexOfFile = _cursor.getColumnIndexOrThrow("file");
          final int _cursorIndexOfSyncedGoogle = _cursor.getColumnIndexOrThrow("synced_google");
          final int _cursorIndexOfSyncedDropbox = _cursor.getColumnIndexOrThrow("synced_dropbox");
          final int _cursorIndexOfDeletedCloud = _cursor.getColumnIndexOrThrow("deletedCloud");
          final CallDb _result;
          // Only the first row is mapped. An empty cursor leaves _result null.
          if(_cursor.moveToFirst()) {
            _result = new CallDb();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            _result.setType(_tmpType);
            final String _tmpNumber;
            _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            _result.setNumber(_tmpNumber);
            final long _tmpDate;
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            _result.setDate(_tmpDate);
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            _result.setDuration(_tmpDuration);
            final String _tmpFile;
            _tmpFile = _cursor.getString(_cursorIndexOfFile);
            _result.setFilePath(_tmpFile);
            final boolean _tmpSyncedGoogle;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSyncedGoogle);
            _tmpSyncedGoogle = _tmp != 0;
            _result.setSyncedGoogle(_tmpSyncedGoogle);
            final boolean _tmpSyncedDropbox;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSyncedDropbox);
            _tmpSyncedDropbox = _tmp_1 != 0;
            _result.setSyncedDropbox(_tmpSyncedDropbox);
            final boolean _tmpDeletedCloud;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfDeletedCloud);
            _tmpDeletedCloud = _tmp_2 != 0;
            _result.setDeleteFromCloud(_tmpDeletedCloud);
          } else {
            _result = null;
          }
          // A missing row is reported as EmptyResultSetException, which the Single delivers as an
          // error instead of emitting null.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    });
  }
}
