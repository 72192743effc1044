/*
 * Room-backed store of key and translation pairs. insertAll writes a whole list in one transaction
 * and overwrites rows that collide on a key. getTranslation and getAll read synchronously through
 * pooled queries that are released after the cursor closes.
 */
package melnotro.branchoffice;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import melnotro.entity.Translation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TranslationDaoImpl implements TranslationDao {
  public final RoomDatabase __db;
  public final EntityInsertionAdapter __insertionAdapterOfTranslation;

  public TranslationDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTranslation = new EntityInsertionAdapter<Translation>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes a translation that collides with an existing row on a key
        // overwrite the stored text.
        return "INSERT OR REPLACE INTO `translations` (`key`,`translation`) VALUES (?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Translation value) {
        statement.bindString(1, value.getKey());
        statement.bindString(2, value.getTranslation());
      }
    };
  }

  @Override
  public void insertAll(final List<Translation> translation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes through one transaction, so a failure on any item also rolls back the
      // items already inserted.
      __insertionAdapterOfTranslation.insert(translation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Translation getTranslation() {
    // With no ORDER BY, the returned row is whichever one SQLite yields first. An empty table
    // gives null.
    final String _sql = "SELECT *  FROM translations LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfTranslation = CursorUtil.getColumnIndexOrThrow(_cursor, "translation");
      final Translation _result;
      if (_cursor.moveToFirst()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final String _tmpTranslation;
        _tmpTranslation = _cursor.getString(_cursorIndexOfTranslation);
        _result = new Translation(_tmpKey,_tmpTranslation);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor closes before the pooled query is released, and both steps run even if mapping
      // the row throws.
      _statement.release();
    }
  }

  @Override
  public List<Translation> getAll() {
    final String _sql = "SELECT * FROM translations";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfTranslation = CursorUtil.getColumnIndexOrThrow(_cursor, "translation");
      // An empty table yields an empty list, never null.
      final List<Translation> _result = new ArrayList<Translation>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Translation _item;
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final String _tmpTranslation;
        _tmpTranslation = _cursor.getString(_cursorIndexOfTranslation);
        _item = new Translation(_tmpKey,_tmpTranslation);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because both columns are plain strings and need no converter class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
