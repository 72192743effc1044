/*
 * Room-backed implementation of the analysis data access. A shared DELETE statement and an
 * insertion adapter write the analysis table inside transactions. observeAll returns a LiveData
 * that re-queries the whole table whenever Room's invalidation tracker reports that the table
 * changed. The event date is stored as text through one AnalysisTypeConverter: dateTimeToString
 * writes it and stringToDateTime reads it back. replaceAll opens an outer transaction around the
 * inherited delete-then-insert, so the nested calls commit or roll back together.
 */
package melnotro.branchoffice;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cz.pelvalin.fortuna.model.prematch.response.AnalysisItem;
import cz.pelvalin.fortuna.model.prematch.response.AnalysisTypeConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class AnalysisDaoImpl extends AnalysisDao {
    public final RoomDatabase database;
    public final SharedSQLiteStatement deleteStatement;
    public final EntityInsertionAdapter<AnalysisItem> insertionAdapter;
    /**
     * One converter instance serves both writing and reading event dates.
     */
    public final AnalysisTypeConverter typeConverter = new AnalysisTypeConverter();
    
    public AnalysisDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<AnalysisItem>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a row that conflicts with an existing key overwrite that row
                // instead of failing the batch.
                return "INSERT OR REPLACE INTO `analysis` (`id`,`title`,`imageId`,`eventDate`,`matchId`,`text`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AnalysisItem entity) {
                // Placeholders are 1-based and follow the column order in the query above, so
                // reordering one requires reordering the other.
                statement.bindString(1, entity.getId());
                statement.bindString(2, entity.getTitle());
                statement.bindString(3, entity.getImageId());
                // The DateTime is stored as the text the converter produces.
                statement.bindString(4, AnalysisDaoImpl.this.typeConverter.dateTimeToString(entity.getEventDate()));
                statement.bindString(5, entity.getMatchId());
                statement.bindString(6, entity.getText());
            }
        };

        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Has no WHERE clause, so it removes every row.
                return "DELETE from analysis";
            }
        };
    }

    /**
     * No extra type converters need registering for this DAO.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }
    
    @Override
    public void deleteAll() {
        // Fails fast when called inside a coroutine-based transaction that this blocking write
        // would not join.
        this.database.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in the finally block, so the shared
        // statement is returned even if the delete throws.
        SupportSQLiteStatement stmt = this.deleteStatement.acquire();
        
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            // Without this mark, endTransaction rolls the delete back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteStatement.release(stmt);
        }
    }

    @Override
    public LiveData<List<AnalysisItem>> observeAll() {
        final String _sql = "SELECT * FROM analysis";
        // Takes zero bind arguments because the query has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        
        // The callable re-runs whenever the analysis table is invalidated while the LiveData is
        // observed; false means the query is not wrapped in a transaction.
        return this.database.getInvalidationTracker().createLiveData(
                new String[]{"analysis"}, false, new Callable<List<AnalysisItem>>() {
                    @Override
                    public List<AnalysisItem> call() throws Exception {
                        // false means the cursor is not copied into memory first; null means no
                        // cancellation signal.
                        final Cursor _cursor = DBUtil.query(AnalysisDaoImpl.this.database, _statement, false, null);
                        
                        try {
                            // Column indexes are looked up once, and a missing column throws
                            // before any row is read.
                            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                            final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
                            final int _cursorIndexOfEventDate = CursorUtil.getColumnIndexOrThrow(_cursor, "eventDate");
                            final int _cursorIndexOfMatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "matchId");
                            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
                            
                            final List<AnalysisItem> _result = new ArrayList<>(_cursor.getCount());
                            
                            while (_cursor.moveToNext()) {
                                final AnalysisItem _item;
                                final String _tmpId;
                                _tmpId = _cursor.getString(_cursorIndexOfId);
                                
                                final String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                                
                                final String _tmpImageId = _cursor.getString(_cursorIndexOfImageId);
                                
                                final String _tmpEventDate;
                                _tmpEventDate = _cursor.getString(_cursorIndexOfEventDate);
                                
                                final org.joda.time.DateTime _tmpEventDate1;
                                // Reverses the conversion done at insert time.
                                _tmpEventDate1 = AnalysisDaoImpl.this.typeConverter.stringToDateTime(_tmpEventDate);
                                
                                final String _tmpMatchId = _cursor.getString(_cursorIndexOfMatchId);
                                
                                final String _tmpText = _cursor.getString(_cursorIndexOfText);
                                
                                _item = new AnalysisItem(_tmpId, _tmpTitle, _tmpImageId, _tmpEventDate1, _tmpMatchId, _tmpText);
                                _result.add(_item);
                            }
                            return _result;
                        } finally {
                            // Closed even when mapping a row throws.
                            _cursor.close();
                        }
                    }

                    @Override
                    public void finalize() {
                        // Returns the pooled query object once the callable is garbage collected,
                        // because the LiveData may run the same query many times.
                        _statement.release();
                    }
                });
    }

    @Override
    public void insertAll(List<AnalysisItem> list) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // All rows are inserted within a single transaction, so a failing row leaves none of
            // the list stored.
            this.insertionAdapter.insert(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void replaceAll(List<AnalysisItem> list) {
        // Nested inside this transaction, deleteAll and insertAll only mark success and the commit
        // happens at the outer endTransaction. For example, replacing 5 stored rows with a 3-item
        // list either commits as one step, ending with exactly those 3 rows, or rolls back to the
        // 5.
        this.database.beginTransaction();
        try {
            super.replaceAll(list);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
