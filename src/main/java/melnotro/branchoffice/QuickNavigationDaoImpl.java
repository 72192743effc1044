/*
 * Keeps quick navigation entries in the `quicknav` table and exposes them as LiveData sorted by
 * their order column. The constructor builds one insertion adapter and one reusable delete
 * statement that all calls share; insertAll and clear each wrap their work in a separate
 * transaction. getAll holds a single pooled query for as long as its callable lives and Room
 * re-runs it whenever `quicknav` changes. Flags are stored as 1 or 0 and an id of 0 is written as
 * NULL, so the adapter's bind positions and the reads in getAll must match the same seven columns.
 */
package melnotro.branchoffice;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import cz.pelvalin.fortuna.model.homepage.QuickNavigationEntity;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class QuickNavigationDaoImpl implements QuickNavigationDao {
    public final RoomDatabase __db;
    /**
     * Writes seven parameters in the column order of createQuery: id, order, url, label, icon,
     * hot, loggedInOnly.
     */
    public final EntityInsertionAdapter<QuickNavigationEntity> __insertionAdapterOfQuickNavigationEntity;
    public final SharedSQLiteStatement __preparedStmtOfClear;

    public QuickNavigationDaoImpl(RoomDatabase roomDatabase) {
        super();
        this.__db = roomDatabase;
        this.__insertionAdapterOfQuickNavigationEntity = new EntityInsertionAdapter<QuickNavigationEntity>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, QuickNavigationEntity quickNavigationEntity) {
                supportSQLiteStatement.bindLong(1, quickNavigationEntity.getId());
                supportSQLiteStatement.bindLong(2, quickNavigationEntity.getOrder());
                // url and label are bound with no null branch, so both must be non-null; only icon
                // may be null.
                supportSQLiteStatement.bindString(3, quickNavigationEntity.getUrl());
                supportSQLiteStatement.bindString(4, quickNavigationEntity.getLabel());
                if (quickNavigationEntity.getIcon() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, quickNavigationEntity.getIcon());
                }
                // Each boolean becomes 1 for true or 0 for false, and getAll turns any non-zero
                // value back into true.
                supportSQLiteStatement.bindLong(6, quickNavigationEntity.getHot() ? 1L : 0L);
                supportSQLiteStatement.bindLong(7, quickNavigationEntity.getLoggedInOnly() ? 1L : 0L);
            }

            // nullif(?, 0) stores NULL in place of an id of 0 and keeps any other id, e.g. 0
            // becomes NULL and 3 stays 3; with an INTEGER PRIMARY KEY, SQLite then gives that row
            // a new id.
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `quicknav` (`id`,`order`,`url`,`label`,`icon`,`hot`,`loggedInOnly`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE from quicknav";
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
    public void insertAll(List<QuickNavigationEntity> list) {
        this.__db.assertNotSuspendingTransaction();
        // The whole list is inserted under one transaction, so either every entry lands or none
        // do.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfQuickNavigationEntity.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void clear() {
        this.__db.assertNotSuspendingTransaction();
        // The shared statement is taken before the transaction and handed back in finally after
        // the transaction ends, so it is released whether or not the delete succeeds.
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
    public LiveData<List<QuickNavigationEntity>> getAll() {
        // `order` is quoted because ORDER is an SQL keyword; entries come back sorted by it,
        // ascending.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from quicknav ORDER BY \"order\"", 0);
        // The false flag keeps call outside a transaction; Room runs it when the LiveData becomes
        // active and after every change to `quicknav`.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"quicknav"}, false, new Callable<List<QuickNavigationEntity>>() {
            // Returns the pooled query once the callable is no longer reachable.
            public void finalize() {
                query.release();
            }

            @Override
            public List<QuickNavigationEntity> call() {
                // A new cursor is opened per run and closed in finally; no rows yields an empty
                // list.
                Cursor cursor = DBUtil.query(QuickNavigationDaoImpl.this.__db, query, false, null);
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
                        // The id read back is the stored one, so an entry inserted with id 0
                        // appears with the id the table assigned; only icon is null-checked.
                        items.add(new QuickNavigationEntity(cursor.getInt(idIndex), cursor.getInt(orderIndex), cursor.getString(urlIndex), cursor.getString(labelIndex), cursor.isNull(iconIndex) ? null : cursor.getString(iconIndex), cursor.getInt(hotIndex) != 0, cursor.getInt(loggedInOnlyIndex) != 0));
                    }
                    return items;
                } finally {
                    cursor.close();
                }
            }
        });
    }
}
