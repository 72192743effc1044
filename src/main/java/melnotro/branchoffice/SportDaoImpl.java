/*
 * Room-backed implementation of the sports table. Writes go through an insertion adapter and a
 * shared delete statement, each in its own transaction. Reads are exposed as LiveData that re-runs
 * its query whenever the sports table is invalidated. replaceAll wraps the inherited
 * clear-then-insert sequence in one outer transaction, so both steps commit or roll back together.
 * Each observed query keeps its pooled statement for the lifetime of the LiveData and releases it
 * only when the callable is finalized.
 */
package melnotro.branchoffice;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cz.pelvalin.fortuna.model.prematch.response.SportItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class SportDaoImpl extends SportDao {
  public final RoomDatabase __db;
  public final EntityInsertionAdapter __insertionAdapterOfSportItem;
  public final SharedSQLiteStatement __preparedStmtOfClearSports;

  public SportDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSportItem = new EntityInsertionAdapter<SportItem>(__db) {
      @Override
      public String createQuery() {
        // `order` is quoted because ORDER is an SQL keyword. INSERT OR REPLACE makes a sport that
        // collides with an existing row on a key overwrite the stored row.
        return "INSERT OR REPLACE INTO `sports` (`id`,`name`,`icon`,`order`,`favourite`,`numberMatches`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final SportItem value) {
        // Positions follow the INSERT column list. Name and icon may be absent and are written as
        // SQL NULL, and favourite is stored as 1 or 0.
        statement.bindString(1, value.getId());
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        if (value.getIcon() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getIcon());
        }
        statement.bindLong(4, value.getOrder());
        final int _tmp = value.getFavourite() ? 1 : 0;
        statement.bindLong(5, _tmp);
        statement.bindLong(6, value.getNumberMatches());
      }
    };
    this.__preparedStmtOfClearSports = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from sports";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<SportItem> sports) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items go through the same compiled statement inside one transaction, so a failure part
      // way leaves none of the list stored. An empty list commits without any change.
      __insertionAdapterOfSportItem.insert(sports);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearSports() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it returns for reuse even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearSports.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearSports.release(_stmt);
    }
  }

  @Override
  public LiveData<List<SportItem>> observeAll() {
    final String _sql = "SELECT * FROM sports";
    // The callable captures this statement and reuses it on every re-run, so it is not released
    // after a single read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker calls call() again whenever the sports table changes while the LiveData is
    // active. The false flag means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"sports"}, false, new Callable<List<SportItem>>() {
      @Override
      public List<SportItem> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite");
          final int _cursorIndexOfNumberMatches = CursorUtil.getColumnIndexOrThrow(_cursor, "numberMatches");
          // An empty table emits an empty list rather than null.
          final List<SportItem> _result = new ArrayList<SportItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SportItem _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final boolean _tmpFavourite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFavourite);
            // Any non-zero stored value reads as favourite, which matches the 1 or 0 written on
            // insert.
            _tmpFavourite = _tmp != 0;
            final int _tmpNumberMatches;
            _tmpNumberMatches = _cursor.getInt(_cursorIndexOfNumberMatches);
            _item = new SportItem(_tmpId,_tmpName,_tmpIcon,_tmpOrder,_tmpFavourite,_tmpNumberMatches);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Releases the pooled statement once the callable is garbage-collected, because the
        // statement has to stay bound across all re-runs.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<SportItem> observeById(final String id) {
    final String _sql = "SELECT * FROM sports WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once here, and every later re-run of the query uses that same value.
    _statement.bindString(_argIndex, id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"sports"}, false, new Callable<SportItem>() {
      @Override
      public SportItem call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "favourite");
          final int _cursorIndexOfNumberMatches = CursorUtil.getColumnIndexOrThrow(_cursor, "numberMatches");
          final SportItem _result;
          // LIMIT 1 allows at most one row. When no row matches, the LiveData emits null.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpIcon;
            if (_cursor.isNull(_cursorIndexOfIcon)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            }
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            final boolean _tmpFavourite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfFavourite);
            _tmpFavourite = _tmp != 0;
            final int _tmpNumberMatches;
            _tmpNumberMatches = _cursor.getInt(_cursorIndexOfNumberMatches);
            _result = new SportItem(_tmpId,_tmpName,_tmpIcon,_tmpOrder,_tmpFavourite,_tmpNumberMatches);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void replaceAll(final List<SportItem> sports) {
    // The transactions that clearSports and insertAll begin nest inside this one, so nothing
    // commits until the outer endTransaction. If insertAll throws, the delete is rolled back too
    // and the previous sports stay.
    __db.beginTransaction();
    try {
      super.replaceAll(sports);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns an empty list because every column maps directly to a string, integer or 0/1 flag.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
