/*
 * Persists event start records, each an event id with a long timestamp, in the `eventstart` table
 * and removes them by id or by age. An insertion adapter and two reusable delete statements are
 * created once in the constructor; every write runs in its own transaction and releases its
 * statement in a finally block. getOlderThan reads synchronously with a pooled query that it
 * returns right after the read, while get returns LiveData that keeps its pooled query and
 * re-reads the row whenever the table changes. The timestamp bound is exclusive in both age-based
 * methods, so a given reference value selects exactly the rows deleteOlderThan would remove.
 */
package melnotro.branchoffice;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import melnotro.entity.EventStartEntity;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class EventStartDaoImpl implements EventStartDao {
  public final RoomDatabase __db;

  /**
   * Maps EventStartEntity to columns: the entity's eventId goes to `id` and its timestamp to
   * `timestamp`; a row that conflicts on a unique key is replaced.
   */
  public final EntityInsertionAdapter<EventStartEntity> __insertionAdapterOfEventStartEntity;

  /**
   * Each of the two shared delete statements has one placeholder, which its method binds before
   * running it.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public final SharedSQLiteStatement __preparedStmtOfDeleteOlderThan;

  public EventStartDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEventStartEntity = new EntityInsertionAdapter<EventStartEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `eventstart` (`id`,`timestamp`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, EventStartEntity entity) {
        // The event id has no null branch, so every entity inserted must carry a non-null id.
        statement.bindString(1, entity.getEventId());
        statement.bindLong(2, entity.getTimestamp());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM eventstart WHERE id = ?";
      }
    };
    this.__preparedStmtOfDeleteOlderThan = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM eventstart WHERE timestamp < ?";
      }
    };
  }

  /**
   * No type converters are needed; the list is always empty.
   */
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteById(String id) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // The id is bound before the transaction starts; an id with no matching row deletes nothing
    // and does not throw.
    _stmt.bindString(_argIndex, id);
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public List<EventStartEntity> getOlderThan(long referenceTimestamp) {
    final String _sql = "SELECT * FROM eventstart WHERE timestamp < ?";
    // Acquired with one argument slot for the timestamp; the finally block closes the cursor and
    // returns the query to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Strict comparison: with referenceTimestamp 1000, a row at 999 is returned and a row at
    // exactly 1000 is not.
    _statement.bindLong(_argIndex, referenceTimestamp);
    this.__db.assertNotSuspendingTransaction();
    // Runs on the calling thread with no transaction and builds the whole list before returning;
    // no matches gives an empty list.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final List<EventStartEntity> _result = new ArrayList<EventStartEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(_cursorIndexOfEventId);
        final long _item_1;
        _item_1 = _cursor.getLong(_cursorIndexOfTimestamp);
        _result.add(new EventStartEntity(_item,_item_1));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(EventStartEntity entity) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Single-entity insert in its own transaction; an existing row with the same key is replaced
      // rather than duplicated.
      this.__insertionAdapterOfEventStartEntity.insert(entity);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void deleteOlderThan(long referenceTimestamp) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteOlderThan.acquire();
    int _argIndex = 1;
    // Same strict bound as getOlderThan, so a record whose timestamp equals the reference is kept.
    _stmt.bindLong(_argIndex, referenceTimestamp);
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfDeleteOlderThan.release(_stmt);
    }
  }

  @Override
  public LiveData<EventStartEntity> get(String id) {
    final String _sql = "SELECT * FROM eventstart WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once here; the LiveData re-runs this same bound query on each change to
    // `eventstart`, so it keeps following this one id.
    _statement.bindString(_argIndex, id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"eventstart"}, false, new Callable<EventStartEntity>() {
      // Returns the pooled query once the callable is no longer reachable.
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public EventStartEntity call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final EventStartEntity _result;
          // Only the first row is read; when no row matches, the LiveData emits null instead of an
          // entity.
          if (_cursor.moveToFirst()) {
            final String _tmpEventId;
            _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _result = new EventStartEntity(_tmpEventId,_tmpTimestamp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }
}
