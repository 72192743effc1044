/*
 * Stores carousel items in the `carousel` table of a Room database and reads them back as
 * observable data. Two write helpers are built once in the constructor and shared by every call:
 * an insertion adapter that maps each CarouselItem to four columns, and a reusable delete
 * statement. insertAll and clear each run in their own transaction. getAll returns LiveData that
 * re-runs its query whenever Room reports a change to `carousel`, so observers see new rows after
 * insertAll or an empty list after clear without calling getAll again. The pooled read query stays
 * bound to that LiveData's callable for as long as the callable lives.
 */
package melnotro.branchoffice;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import cz.pelvalin.fortuna.model.homepage.CarouselItem;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class CarouselDaoImpl implements BranchOfficeSnapshotDao {
    /**
     * Database that every statement and transaction in this class runs against; the adapter and
     * the shared statement below are tied to it as well.
     */
    public final RoomDatabase __db;
    /**
     * Builds one INSERT OR REPLACE per item: when a row conflicts with an existing row on a unique
     * or primary key, SQLite removes the old row and inserts the new one, so re-inserting an item
     * with the same key overwrites it instead of failing.
     */
    public final EntityInsertionAdapter<CarouselItem> __insertionAdapterOfCarouselItem;
    /**
     * One compiled DELETE kept for reuse; each acquire must be paired with a release so later
     * clear calls can take it again.
     */
    public final SharedSQLiteStatement __preparedStmtOfClear;

    public CarouselDaoImpl(RoomDatabase roomDatabase) {
        super();
        this.__db = roomDatabase;
        this.__insertionAdapterOfCarouselItem = new EntityInsertionAdapter<CarouselItem>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, CarouselItem carouselItem) {
                // Parameter positions are 1-based and must match the column order in createQuery:
                // id, title, pictureId, url.
                supportSQLiteStatement.bindLong(1, carouselItem.getId());
                // Nullable text columns get an explicit bindNull, so a null title, pictureId or
                // url is stored as SQL NULL instead of being handed to bindString.
                if (carouselItem.getTitle() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, carouselItem.getTitle());
                }
                if (carouselItem.getPictureId() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, carouselItem.getPictureId());
                }
                if (carouselItem.getUrl() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, carouselItem.getUrl());
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `carousel` (`id`,`title`,`pictureId`,`url`) VALUES (?,?,?,?)";
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM carousel";
            }
        };
    }

    /**
     * Reports the type converters this class depends on; it needs none, so the list is always
     * empty.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insertAll(List<CarouselItem> list) {
        // Throws if called from inside a suspending coroutine transaction, which this blocking
        // method must not join.
        this.__db.assertNotSuspendingTransaction();
        // All items go in under one transaction: either every row is written or, if any insert
        // throws, setTransactionSuccessful is skipped and endTransaction rolls all of them back.
        // An empty list commits an empty transaction.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfCarouselItem.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void clear() {
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in the finally block after
        // it ends, so it goes back to the shared slot even when the delete throws.
        SupportSQLiteStatement statement = this.__preparedStmtOfClear.acquire();
        this.__db.beginTransaction();
        try {
            // Removes every row; observers of getAll are told of the change once the transaction
            // ends.
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfClear.release(statement);
        }
    }

    @Override
    public LiveData<List<CarouselItem>> getAll() {
        // No bind arguments; rows come back sorted by id, ascending.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM carousel ORDER BY id", 0);
        // The false flag means call is not wrapped in a transaction; Room runs call when the
        // LiveData becomes active and again after each change to the `carousel` table.
        return this.__db.getInvalidationTracker().createLiveData(new String[] { "carousel" }, false, new Callable<List<CarouselItem>>() {
            // Returns the pooled query once the callable is no longer reachable.
            public void finalize() {
                query.release();
            }

            @Override
            public List<CarouselItem> call() {
                String url;
                // Each run opens a fresh cursor over the same pooled query, and the finally block
                // closes it even if mapping a row throws.
                Cursor cursor = DBUtil.query(CarouselDaoImpl.this.__db, query, false, null);
                try {
                    // Column positions are looked up by name on each run; a missing column throws
                    // here rather than letting a field be read from the wrong column.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int pictureIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pictureId");
                    int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                    // Presized to the row count; an empty table yields an empty list, never null.
                    ArrayList items = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(idIndex);
                        // The isNull checks keep SQL NULL as a Java null for the three text
                        // columns.
                        String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        String pictureId = cursor.isNull(pictureIdIndex) ? null : cursor.getString(pictureIdIndex);
                        if (cursor.isNull(urlIndex)) {
                            url = null;
                        } else {
                            url = cursor.getString(urlIndex);
                        }
                        items.add(new CarouselItem(id, title, pictureId, url));
                    }
                    return items;
                } finally {
                    cursor.close();
                }
            }
        });
    }
}
