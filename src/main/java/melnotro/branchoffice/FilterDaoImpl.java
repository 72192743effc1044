/*
 * Keeps filter items in the `filters` table, split by sportId: rows with a NULL or empty sportId
 * form a general set, and rows with a sportId belong to that sport. getAll, deleteAll and
 * therefore replaceAll work only on the general set, while getBySportId and deleteBySportId touch
 * a single sport's rows, so replacing the general set leaves every sport's rows in place. Writes
 * share an insertion adapter and two reusable delete statements built in the constructor; reads
 * return LiveData backed by pooled queries that re-run whenever `filters` changes. replaceAll
 * nests the base delete-then-insert in one outer transaction so observers are notified only after
 * both steps finish.
 */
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

public final class FilterDaoImpl extends FilterDaoBase {
    public final RoomDatabase __db;
    /**
     * Maps FilterItem to id, sportId, name and order; INSERT OR REPLACE overwrites a row that
     * conflicts on a unique key instead of failing.
     */
    public final EntityInsertionAdapter<FilterItem> __insertionAdapterOfFilterItem;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    public final SharedSQLiteStatement __preparedStmtOfDeleteBySportId;

    public FilterDaoImpl(RoomDatabase roomDatabase) {
        super();
        this.__db = roomDatabase;
        this.__insertionAdapterOfFilterItem = new EntityInsertionAdapter<FilterItem>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, FilterItem filterItem) {
                // id and sportId have no null branch, so both must be non-null; an item therefore
                // joins the general set that getAll reads only through an empty sportId.
                supportSQLiteStatement.bindString(1, filterItem.getId());
                supportSQLiteStatement.bindString(2, filterItem.getSportId());
                if (filterItem.getName() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, filterItem.getName());
                }
                // The int order is stored as a long and read back with getInt.
                supportSQLiteStatement.bindLong(4, filterItem.getOrder());
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `filters` (`id`,`sportId`,`name`,`order`) VALUES (?,?,?,?)";
            }
        };
        // Despite its name this statement removes only rows whose sportId is NULL or empty, the
        // same rows getAll reads; per-sport rows are untouched.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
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

    /**
     * No type converters are used; the list is always empty.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public LiveData<List<FilterItem>> getAll() {
        // `order` is double-quoted because ORDER is an SQL keyword; the WHERE clause mirrors
        // deleteAll so reads and deletes cover the same rows.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from filters WHERE sportId IS NULL OR sportId = '' ORDER BY \"order\"", 0);
        // Room re-runs call on any change to `filters`, including changes to per-sport rows that
        // this query never returns.
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"filters"}, false, new Callable<List<FilterItem>>() {
            // Returns the pooled query once the callable is no longer reachable.
            public void finalize() {
                query.release();
            }

            @Override
            public List<FilterItem> call() {
                Cursor cursor = DBUtil.query(FilterDaoImpl.this.__db, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int sportIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sportId");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int orderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order");
                    // Presized to the row count; no matching rows gives an empty list.
                    ArrayList items = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Only name is null-checked, so a NULL name becomes a Java null in the
                        // item.
                        items.add(new FilterItem(cursor.getString(idIndex), cursor.getString(sportIdIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.getInt(orderIndex)));
                    }
                    return items;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    @Override
    public LiveData<List<FilterItem>> getBySportId(String sportId) {
        // Unlike getAll this query has no ORDER BY, so rows come back in whatever order SQLite
        // returns them.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from filters WHERE sportId = ?", 1);
        // Bound once; the returned LiveData keeps querying this sportId for its whole lifetime.
        query.bindString(1, sportId);
        return this.__db.getInvalidationTracker().createLiveData(new String[]{"filters"}, false, new Callable<List<FilterItem>>() {
            // Returns the pooled query once the callable is no longer reachable.
            public void finalize() {
                query.release();
            }

            @Override
            public List<FilterItem> call() {
                Cursor cursor = DBUtil.query(FilterDaoImpl.this.__db, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int sportIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sportId");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int orderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order");
                    ArrayList items = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        items.add(new FilterItem(cursor.getString(idIndex), cursor.getString(sportIdIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.getInt(orderIndex)));
                    }
                    return items;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    @Override
    public void insert(List<FilterItem> list) {
        this.__db.assertNotSuspendingTransaction();
        // One transaction for the whole list: if any row fails, every row in the list is rolled
        // back.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfFilterItem.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(statement);
        }
    }

    @Override
    public void deleteBySportId(String sportId) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteBySportId.acquire();
        // Bound before the transaction begins; a sportId with no rows deletes nothing.
        statement.bindString(1, sportId);
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteBySportId.release(statement);
        }
    }

    // Runs the base delete-then-insert inside a single transaction.
    @Override
    public void replaceAll(List<FilterItem> list) {
        // Nested inside this outer transaction, the inner transactions of deleteAll and insert
        // commit nothing by themselves; for example, if insert throws after the delete,
        // setTransactionSuccessful is skipped and endTransaction rolls the delete back as well.
        this.__db.beginTransaction();
        try {
            super.replaceAll(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
