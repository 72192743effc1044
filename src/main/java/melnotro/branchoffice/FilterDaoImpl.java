package melnotro.branchoffice;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import cz.pelvalin.fortuna.model.prematch.response.FilterItem;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for `filters`. Rows with a NULL or empty sportId form the general list; the other rows are
 * grouped by sport.
 */
public final class FilterDaoImpl extends FilterDaoBase {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<FilterItem> __insertionAdapterOfFilterItem;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    public final SharedSQLiteStatement __preparedStmtOfDeleteBySportId;

    public FilterDaoImpl(RoomDatabase roomDatabase) {
        super();
        this.__db = roomDatabase;
        this.__insertionAdapterOfFilterItem = new EntityInsertionAdapter<FilterItem>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, FilterItem filterItem) {
                // id and sportId are bound without null checks, so both must be non-null. Only
                // name may be null.
                supportSQLiteStatement.bindString(1, filterItem.getId());
                supportSQLiteStatement.bindString(2, filterItem.getSportId());
                if (filterItem.getName() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, filterItem.getName());
                }
                supportSQLiteStatement.bindLong(4, filterItem.getOrder());
            }

            @Override
            public String createQuery() {
                // `order` is quoted because ORDER is an SQL keyword.
                return "INSERT OR REPLACE INTO `filters` (`id`,`sportId`,`name`,`order`) VALUES (?,?,?,?)";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // deleteAll removes only rows without a sport id (NULL or ''). Sport-specific rows
                // survive and are cleared through deleteBySportId.
                return "DELETE from filters WHERE sportId IS NULL or sportId = ''";
            }
        };
        this.__preparedStmtOfDeleteBySportId = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE from filters WHERE sportId = ?";
            }
        };
    }

    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public LiveData<List<FilterItem>> getAll() {
        // Uses the same sportId condition as deleteAll, so getAll shows exactly the rows deleteAll
        // removes. The quotes mark "order" as a column, not the keyword.
        final RoomSQLiteQuery roomSQLiteQueryC = RoomSQLiteQuery.acquire("SELECT * from filters WHERE sportId IS NULL OR sportId = '' ORDER BY \"order\"", 0);
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"filters"}, false, new Callable<List<FilterItem>>() {
            // Returns the pooled query once the callable is no longer reachable.
            public void finalize() {
                roomSQLiteQueryC.release();
            }

            @Override
            public List<FilterItem> call() {
                Cursor cursorC = DBUtil.query(FilterDaoImpl.this.__db, roomSQLiteQueryC, false, null);
                try {
                    int iE = CursorUtil.getColumnIndexOrThrow(cursorC, "id");
                    int iE2 = CursorUtil.getColumnIndexOrThrow(cursorC, "sportId");
                    int iE3 = CursorUtil.getColumnIndexOrThrow(cursorC, "name");
                    int iE4 = CursorUtil.getColumnIndexOrThrow(cursorC, "order");
                    ArrayList arrayList = new ArrayList(cursorC.getCount());
                    while (cursorC.moveToNext()) {
                        // id and sportId are read without null checks; name is the only nullable
                        // column.
                        arrayList.add(new FilterItem(cursorC.getString(iE), cursorC.getString(iE2), cursorC.isNull(iE3) ? null : cursorC.getString(iE3), cursorC.getInt(iE4)));
                    }
                    return arrayList;
                } finally {
                    cursorC.close();
                }
            }
        });
    }

    @Override
    public LiveData<List<FilterItem>> getBySportId(String str) {
        // There is no ORDER BY here, so rows for a sport come back in SQLite's own order, not by
        // `order`.
        final RoomSQLiteQuery roomSQLiteQueryC = RoomSQLiteQuery.acquire("SELECT * from filters WHERE sportId = ?", 1);
        // The sport id is bound once; the LiveData keeps re-running the query for that sport only.
        roomSQLiteQueryC.bindString(1, str);
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"filters"}, false, new Callable<List<FilterItem>>() {
            // Returns the pooled query once the callable is no longer reachable.
            public void finalize() {
                roomSQLiteQueryC.release();
            }

            @Override
            public List<FilterItem> call() {
                Cursor cursorC = DBUtil.query(FilterDaoImpl.this.__db, roomSQLiteQueryC, false, null);
                try {
                    int iE = CursorUtil.getColumnIndexOrThrow(cursorC, "id");
                    int iE2 = CursorUtil.getColumnIndexOrThrow(cursorC, "sportId");
                    int iE3 = CursorUtil.getColumnIndexOrThrow(cursorC, "name");
                    int iE4 = CursorUtil.getColumnIndexOrThrow(cursorC, "order");
                    ArrayList arrayList = new ArrayList(cursorC.getCount());
                    while (cursorC.moveToNext()) {
                        arrayList.add(new FilterItem(cursorC.getString(iE), cursorC.getString(iE2), cursorC.isNull(iE3) ? null : cursorC.getString(iE3), cursorC.getInt(iE4)));
                    }
                    return arrayList;
                } finally {
                    cursorC.close();
                }
            }
        });
    }

    @Override
    public void insert(List<FilterItem> list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The whole list is inserted under one transaction, so a failing row rolls back all of
            // them.
            this.__insertionAdapterOfFilterItem.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement supportSQLiteStatementAcquire = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            supportSQLiteStatementAcquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(supportSQLiteStatementAcquire);
        }
    }

    @Override
    public void deleteBySportId(String str) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement supportSQLiteStatementAcquire = this.__preparedStmtOfDeleteBySportId.acquire();
        // The sport id is bound with bindString, so it must be non-null.
        supportSQLiteStatementAcquire.bindString(1, str);
        this.__db.beginTransaction();
        try {
            supportSQLiteStatementAcquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteBySportId.release(supportSQLiteStatementAcquire);
        }
    }

    // Runs the base delete-then-insert inside a single transaction.
    @Override
    public void replaceAll(List<FilterItem> list) {
        // deleteAll and insert open nested transactions that join this one. Observers never see
        // the empty state between them, and a failure in either undoes both.
        this.__db.beginTransaction();
        try {
            super.replaceAll(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
