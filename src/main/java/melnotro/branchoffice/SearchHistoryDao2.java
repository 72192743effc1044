/*
 * Stores and reads search-history rows in the searchhistory table through Room. Inserts go through
 * an insertion adapter that flattens a history item and its nested result item into seven columns.
 * Deletions run through three reusable shared statements that trim rows by roomId. getAll maps
 * rows back into plain result items, ordered by roomId from highest to lowest. Each write runs
 * inside its own transaction, and each shared statement or pooled query is released in a finally
 * block so it can be reused after a failure.
 */
package melnotro.branchoffice;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cz.pelvalin.fortuna.model.search.SearchResultHistoryItem;
import cz.pelvalin.fortuna.model.search.SearchResultItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SearchHistoryDao2 implements SearchHistoryDao {
  /**
   * Every statement and transaction in this class runs against this database, and the constructor
   * builds the adapter and shared statements on it.
   */
  public final RoomDatabase __db;
  public final EntityInsertionAdapter __insertionAdapterOfSearchResultHistoryItem;
  public final SharedSQLiteStatement __preparedStmtOfClear;
  public final SharedSQLiteStatement __preparedStmtOfDeleteById;
  public final SharedSQLiteStatement __preparedStmtOfDeleteOlderThan;

  public SearchHistoryDao2(final RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means an item that collides with an existing row on a key or unique
    // constraint overwrites that row instead of failing.
    this.__insertionAdapterOfSearchResultHistoryItem = new EntityInsertionAdapter<SearchResultHistoryItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `searchhistory` (`roomId`,`iconResource`,`title`,`subtitle`,`deeplink`,`isLive`,`sportId`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final SearchResultHistoryItem value) {
        statement.bindLong(1, value.getRoomId());
        final SearchResultItem _item = value.getOffice();
        statement.bindLong(2, _item.getIconResource());
        statement.bindString(3, _item.getTitle());
        if (_item.getSubtitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _item.getSubtitle());
        }
        statement.bindString(5, _item.getDeeplink());
        final int _tmp = _item.isLive() ? 1 : 0;
        statement.bindLong(6, _tmp);
        if (_item.getSportId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _item.getSportId());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM searchhistory";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Example: with roomIds 1 to 10 and a bound value of 3, the subquery keeps 10, 9 and 8,
        // and rows 1 to 7 are deleted. A value of 0 empties the table, because LIMIT 0 selects
        // nothing and every roomId is then NOT IN the empty set.
        final String _query = "DELETE FROM searchhistory WHERE roomId NOT IN (SELECT roomId FROM searchhistory ORDER BY roomId DESC LIMIT ?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOlderThan = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row whose roomId is at most the bound value. For example, 5 deletes
        // roomIds 1 to 5 and keeps 6 and above.
        final String _query = "DELETE FROM searchhistory WHERE roomId <= ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final SearchResultHistoryItem item) {
    // Fails fast if called from inside a suspending transaction. If the insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the write back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearchResultHistoryItem.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Keeps only the newest entries; the bound value is how many stay.
  @Override
  public void deleteById(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    _stmt.bindLong(1, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // The shared statement is released only after the transaction ends, and it is in the finally
      // block, so it goes back for reuse even when the delete throws.
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void deleteOlderThan(final long date) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlderThan.acquire();
    // The value is compared against roomId, the same column the INSERT fills from getRoomId.
    _stmt.bindLong(1, date);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOlderThan.release(_stmt);
    }
  }

  @Override
  public List<SearchResultItem> getAll() {
    final String _sql = "SELECT * FROM searchhistory ORDER BY roomid DESC";
    // This pooled query takes zero arguments and is released after the cursor closes, in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once before the loop, and a missing column throws instead of
      // reading the wrong field. roomId is not read here; it only sets the row order.
      final int _cursorIndexOfIconResource = CursorUtil.getColumnIndexOrThrow(_cursor, "iconResource");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
      final int _cursorIndexOfDeeplink = CursorUtil.getColumnIndexOrThrow(_cursor, "deeplink");
      final int _cursorIndexOfIsLive = CursorUtil.getColumnIndexOrThrow(_cursor, "isLive");
      final int _cursorIndexOfSportId = CursorUtil.getColumnIndexOrThrow(_cursor, "sportId");
      // The list is presized from the row count. An empty table yields an empty list, never null.
      final List<SearchResultItem> _result = new ArrayList<SearchResultItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SearchResultItem _item;
        final int _tmpIconResource;
        _tmpIconResource = _cursor.getInt(_cursorIndexOfIconResource);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpSubtitle;
        if (_cursor.isNull(_cursorIndexOfSubtitle)) {
          _tmpSubtitle = null;
        } else {
          _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
        }
        final String _tmpDeeplink;
        _tmpDeeplink = _cursor.getString(_cursorIndexOfDeeplink);
        final boolean _tmpIsLive;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsLive);
        // Any non-zero stored value reads as live, which matches the 1 or 0 written by the insert.
        _tmpIsLive = _tmp != 0;
        final String _tmpSportId;
        if (_cursor.isNull(_cursorIndexOfSportId)) {
          _tmpSportId = null;
        } else {
          _tmpSportId = _cursor.getString(_cursorIndexOfSportId);
        }
        _item = new SearchResultItem(_tmpIconResource,_tmpTitle,_tmpSubtitle,_tmpDeeplink,_tmpIsLive,_tmpSportId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every column here maps directly to a string, integer or 0/1
   * flag, so no converter class is listed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
