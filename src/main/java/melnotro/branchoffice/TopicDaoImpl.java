/*
 * Room-backed store for topic records that each carry an id and a timestamp. Inserts and deletions
 * by id each run in their own transaction. getOlderThan reads a one-off list. get returns a
 * coroutine Flow that queries one topic again whenever the topics table changes.
 */
package melnotro.branchoffice;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import melnotro.entity.TopicEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class TopicDaoImpl implements TopicDao {
  public final RoomDatabase __db;
  public final EntityInsertionAdapter __insertionAdapterOfTopicEntity;
  public final SharedSQLiteStatement __preparedStmtOfClearStatement;

  public TopicDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTopicEntity = new EntityInsertionAdapter<TopicEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a topic that collides with an existing row on a key overwrites
        // that row instead of failing.
        return "INSERT OR REPLACE INTO `topics` (`id`,`timestamp`) VALUES (?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final TopicEntity value) {
        statement.bindString(1, value.getId());
        statement.bindLong(2, value.getTimestamp());
      }
    };
    // Despite the field name, this statement deletes a single topic by id rather than clearing the
    // table.
    this.__preparedStmtOfClearStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM topics WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final TopicEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTopicEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TopicEntity> getOlderThan(final long olderTo) {
    // The comparison is strict. With olderTo 100, a topic stamped 99 is returned and one stamped
    // 100 is not.
    final String _sql = "SELECT * FROM topics WHERE timestamp < ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, olderTo);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      // When no topic is older, the result is an empty list, not null.
      final List<TopicEntity> _result = new ArrayList<TopicEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TopicEntity _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item = new TopicEntity(_tmpId,_tmpTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(final String topicId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearStatement.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, topicId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after endTransaction in finally, so it returns for reuse even if
      // the delete throws.
      __preparedStmtOfClearStatement.release(_stmt);
    }
  }

  @Override
  public Flow<TopicEntity> get(final String topicId) {
    final String _sql = "SELECT * FROM topics WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, topicId);
    // createFlow runs call() again on each change to the topics table. Because the id was bound
    // once above, the Flow keeps watching that same id.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"topics"}, new Callable<TopicEntity>() {
      @Override
      public TopicEntity call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final TopicEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _result = new TopicEntity(_tmpId,_tmpTimestamp);
          } else {
            // When no topic has this id, that emission is null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Releases the pooled statement only when the callable is garbage-collected, since every
        // Flow emission reuses it.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
