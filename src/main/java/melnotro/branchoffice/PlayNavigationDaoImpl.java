/*
 * Stores play navigation entries in the `playnav` table and exposes them as a Kotlin Flow sorted
 * by their order column. An insertion adapter and a reusable delete statement are built once in
 * the constructor and shared by every call; insertAll and clear each run in their own transaction.
 * getAll keeps one pooled query for the lifetime of its callable and re-runs it through
 * CoroutinesRoom whenever `playnav` changes. Booleans are stored as 1 or 0 and an id of 0 is
 * written as NULL, so the column order in the adapter and the reads in getAll must stay in step.
 */
package melnotro.branchoffice;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import cz.pelvalin.fortuna.model.homepage.PlayNavigationEntity;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import kotlinx.coroutines.flow.Flow;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class PlayNavigationDaoImpl implements PlayNavigationDao {
    public final RoomDatabase __db;
    /**
     * Binds seven parameters in column order: id, order, url, label, icon, hot, loggedInOnly.
     */
    public final EntityInsertionAdapter<PlayNavigationEntity> __insertionAdapterOfPlayNavigationEntity;
    public final SharedSQLiteStatement __preparedStmtOfClear;

    public PlayNavigationDaoImpl(RoomDatabase roomDatabase) {
        super();
        this.__db = roomDatabase;
        this.__insertionAdapterOfPlayNavigationEntity = new EntityInsertionAdapter<PlayNavigationEntity>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, PlayNavigationEntity playNavigationEntity) {
                supportSQLiteStatement.bindLong(1, playNavigationEntity.getId());
                supportSQLiteStatement.bindLong(2, playNavigationEntity.getOrder());
                // url and label have no null branch and must be non-null; icon at position 5 is
                // the only nullable column here.
                supportSQLiteStatement.bindString(3, playNavigationEntity.getUrl());
                supportSQLiteStatement.bindString(4, playNavigationEntity.getLabel());
                if (playNavigationEntity.getIcon() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, playNavigationEntity.getIcon());
                }
                // hot and loggedInOnly are stored as integers, true as 1 and false as 0, and
                // getAll reads any non-zero value back as true.
                supportSQLiteStatement.bindLong(6, playNavigationEntity.getHot() ? 1L : 0L);
                supportSQLiteStatement.bindLong(7, playNavigationEntity.getLoggedInOnly() ? 1L : 0L);
            }

            // nullif(?, 0) writes NULL when the bound id is 0 and the id itself otherwise, e.g. 0
            // becomes NULL while 7 stays 7; if `id` is an INTEGER PRIMARY KEY, SQLite then assigns
            // a new id for that row.
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `playnav` (`id`,`order`,`url`,`label`,`icon`,`hot`,`loggedInOnly`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE from playnav";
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
    public void insertAll(List<PlayNavigationEntity> list) {
        this.__db.assertNotSuspendingTransaction();
        // All entries are written in one transaction, so a failure on any one rolls back the whole
        // batch.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfPlayNavigationEntity.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void clear() {
        this.__db.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in the finally block after it ends, so the
        // shared statement is returned even if the delete fails.
        SupportSQLiteStatement statement = this.__preparedStmtOfClear.acquire();
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfClear.release(statement);
        }
    }

    @Override
    public Flow<List<PlayNavigationEntity>> getAll() {
        // `order` is quoted because ORDER is an SQL keyword; rows sort by that column ascending.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from playnav ORDER BY \"order\"", 0);
        // createFlow re-runs call after each change to `playnav`; the false flag means the read is
        // not wrapped in a transaction.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"playnav"}, new Callable<List<PlayNavigationEntity>>() {
            // Returns the pooled query once the callable is no longer reachable.
            public void finalize() {
                query.release();
            }

            @Override
            public List<PlayNavigationEntity> call() {
                // Each run opens a new cursor and closes it in finally; an empty table emits an
                // empty list.
                Cursor cursor = DBUtil.query(PlayNavigationDaoImpl.this.__db, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int orderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order");
                    int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                    int labelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "label");
                    int iconIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon");
                    int hotIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hot");
                    int loggedInOnlyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "loggedInOnly");
                    ArrayList items = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // The id read here is the value SQLite stored, so an entry inserted with
                        // id 0 comes back with whatever id the table gave it.
                        items.add(new PlayNavigationEntity(cursor.getInt(idIndex), cursor.getInt(orderIndex), cursor.getString(urlIndex), cursor.getString(labelIndex), cursor.isNull(iconIndex) ? null : cursor.getString(iconIndex), cursor.getInt(hotIndex) != 0, cursor.getInt(loggedInOnlyIndex) != 0));
                    }
                    return items;
                } finally {
                    cursor.close();
                }
            }
        });
    }
}
