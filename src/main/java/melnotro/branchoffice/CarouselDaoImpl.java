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

/**
 * DAO for the `carousel` table. Each write runs in its own transaction. Reads are LiveData that
 * re-query whenever the table changes.
 */
public final class CarouselDaoImpl implements BranchOfficeSnapshotDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<CarouselItem> __insertionAdapterOfCarouselItem;
    public final SharedSQLiteStatement __preparedStmtOfClear;

    public CarouselDaoImpl(RoomDatabase roomDatabase) {
        super();
        this.__db = roomDatabase;
        // INSERT OR REPLACE means an item whose id is already stored overwrites that row instead
        // of failing on the key.
        this.__insertionAdapterOfCarouselItem = new EntityInsertionAdapter<CarouselItem>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, CarouselItem carouselItem) {
                // Bind indexes 1–4 must follow the column list in createQuery. The three text
                // columns get NULL when the field is null, so they must stay nullable.
                supportSQLiteStatement.bindLong(1, carouselItem.getId());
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

    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insertAll(List<CarouselItem> list) {
        // This call blocks, so it must not be made from inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The whole list goes in under one transaction. If any row throws,
            // setTransactionSuccessful is skipped and endTransaction rolls every row back. An
            // empty list commits nothing.
            this.__insertionAdapterOfCarouselItem.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void clear() {
        this.__db.assertNotSuspendingTransaction();
        // The shared statement is taken before the transaction and handed back in the finally
        // block. That way it is returned even when the delete throws.
        SupportSQLiteStatement supportSQLiteStatementAcquire = this.__preparedStmtOfClear.acquire();
        this.__db.beginTransaction();
        try {
            supportSQLiteStatementAcquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfClear.release(supportSQLiteStatementAcquire);
        }
    }

    @Override
    public LiveData<List<CarouselItem>> getAll() {
        // ORDER BY id gives observers a stable order. The 0 means the query has no bind arguments.
        final RoomSQLiteQuery roomSQLiteQueryC = RoomSQLiteQuery.acquire("SELECT * FROM carousel ORDER BY id", 0);
        // Observes only "carousel". The false flag means the read is not wrapped in a transaction.
        return this.__db.getInvalidationTracker().createLiveData(new String[] { "carousel" }, false, new Callable<List<CarouselItem>>() {
            // Returns the pooled query once the callable is no longer reachable.
            public void finalize() {
                roomSQLiteQueryC.release();
            }

            @Override
            public List<CarouselItem> call() {
                String string;
                Cursor cursorC = DBUtil.query(CarouselDaoImpl.this.__db, roomSQLiteQueryC, false, null);
                try {
                    int iE = CursorUtil.getColumnIndexOrThrow(cursorC, "id");
                    int iE2 = CursorUtil.getColumnIndexOrThrow(cursorC, "title");
                    int iE3 = CursorUtil.getColumnIndexOrThrow(cursorC, "pictureId");
                    int iE4 = CursorUtil.getColumnIndexOrThrow(cursorC, "url");
                    ArrayList arrayList = new ArrayList(cursorC.getCount());
                    while (cursorC.moveToNext()) {
                        int i = cursorC.getInt(iE);
                        // NULL columns come back as null fields, mirroring the bindNull calls used
                        // when writing.
                        String string2 = cursorC.isNull(iE2) ? null : cursorC.getString(iE2);
                        String string3 = cursorC.isNull(iE3) ? null : cursorC.getString(iE3);
                        if (cursorC.isNull(iE4)) {
                            string = null;
                        } else {
                            string = cursorC.getString(iE4);
                        }
                        arrayList.add(new CarouselItem(i, string2, string3, string));
                    }
                    return arrayList;
                } finally {
                    // The cursor is closed on every path, including exceptions thrown while
                    // mapping rows.
                    cursorC.close();
                }
            }
        });
    }
}
