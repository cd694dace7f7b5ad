/*
 * Stores and reads ignored phone numbers in the ignored table through Room. insertAll writes a
 * batch with INSERT OR IGNORE in one transaction, and deleteByNumber runs a reusable compiled
 * DELETE. getAllIgnored exposes the table as a Flowable that re-queries after each change. An
 * IgnoredNumber's name is stored in, and read back from, the formatted column.
 */
package co.eltaria.recorder.data.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import co.eltaria.recorder.features.ignore.model.IgnoredNumber;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class IgnoredDaoImpl implements IgnoredDao {
  private final RoomDatabase __db;

  /**
   * INSERT OR IGNORE skips a row that violates a constraint instead of failing the whole batch.
   */
  private final EntityInsertionAdapter __insertionAdapterOfIgnoredNumber;

  /**
   * One compiled DELETE shared across calls. Each use must acquire it and release it afterwards.
   */
  private final SharedSQLiteStatement __deletionAdapterOfIgnoredNumber;

  public IgnoredDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIgnoredNumber = new EntityInsertionAdapter<IgnoredNumber>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `ignored`(`number`,`formatted`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, IgnoredNumber value) {
        if (value.getNumber() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getNumber());
        }
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
      }
    };
    this.__deletionAdapterOfIgnoredNumber = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE from ignored WHERE number = (?)";
      }
    };
  }

  @Override
  public long[] insertAll(final List<IgnoredNumber> numbers) {
    __db.beginTransaction();
    try {
      // Returns one row id per element, in list order. The transaction commits the whole batch
      // together, or writes nothing if an insert throws.
      long[] _result = __insertionAdapterOfIgnoredNumber.insertAndReturnIdsArray(numbers);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteByNumber(final String number) {
    // Acquired before the transaction and released in the finally after it ends, so the statement
    // goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __deletionAdapterOfIgnoredNumber.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null number binds NULL, and number = NULL matches nothing, so the call deletes no rows
      // and returns 0.
      if (number == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, number);
      }
      // Returns how many rows were removed, or 0 when the number is not stored.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __deletionAdapterOfIgnoredNumber.release(_stmt);
    }
  }

  @Override
  public Flowable<List<IgnoredNumber>> getAllIgnored() {
    final String _sql = "Select * from ignored";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-emits the full list whenever the ignored table is invalidated. The query has no ORDER BY,
    // so the order is not guaranteed.
    return RxRoom.createFlowable(__db, new String[]{"ignored"}, new Callable<List<IgnoredNumber>>() {
      @Override
      public List<IgnoredNumber> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfNumber = _cursor.getColumnIndexOrThrow("number");
          final int _cursorIndexOfFormatted = _cursor.getColumnIndexOrThrow("formatted");
          final List<IgnoredNumber> _result = new ArrayList<IgnoredNumber>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final IgnoredNumber _item;
            final String _tmpNumber;
            _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
            final String _tmpFormatted;
            _tmpFormatted = _cursor.getString(_cursorIndexOfFormatted);
            // The formatted column feeds the constructor's second argument, which is where bind()
            // stored getName().
            _item = new IgnoredNumber(_tmpNumber,_tmpFormatted);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is released only when the callable is finalized, since each re-query reuses
        // it.
        _statement.release();
      }
    });
  }
}
