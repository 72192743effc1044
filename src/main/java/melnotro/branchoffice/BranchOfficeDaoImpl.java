/*
 * Stores branch offices in the SQLite table branchoffices through Room and rebuilds them from
 * rows. Every write goes through one insertion adapter. It flattens a BranchOffice into 40
 * columns: plain text fields, an integer made by the shared Flags converter, a latitude/longitude
 * pair, and four time strings for each of the seven weekdays. The three read methods run a SELECT
 * and look up every column index by name once. They then reverse the flattening, turning an
 * all-NULL group of columns back into a null GeoLocation or a null day. Each write runs inside a
 * database transaction, and each read closes its cursor and releases its pooled query in a finally
 * block.
 */
package melnotro.branchoffice;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import cz.pelvalin.fortuna.model.branchoffice.BranchOffice;
import cz.pelvalin.fortuna.model.branchoffice.BusinessHours;
import cz.pelvalin.fortuna.model.branchoffice.Flags;
import cz.pelvalin.fortuna.model.branchoffice.GeoLocation;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Concrete implementation of BranchOfficeDao's data operations: it supplies the SQL text, the
 * parameter binding and the cursor-to-object mapping, all against the single RoomDatabase given to
 * the constructor.
 */
public final class BranchOfficeDaoImpl extends BranchOfficeDao {
    /**
     * Database that every transaction, statement and cursor in this class uses. The insertion
     * adapter and the delete statement are built on this same instance, so their statements belong
     * to the same database as the queries.
     */
    public final RoomDatabase __db;
    /**
     * Holds the INSERT OR REPLACE statement and rebinds it for each entity. In this class only
     * insertAll uses it, and always inside a transaction.
     */
    public final EntityInsertionAdapter __insertionAdapterOfBranchOffice;
    /**
     * One converter instance shared by the write path, through toFlagInt, and all three read
     * paths, through fromFlagInt, so the integer in the flags column is produced and decoded by
     * the same object. A null Flags value never reaches it: both directions turn null into NULL,
     * or NULL into null, before calling the converter.
     */
    public final Flags __flags = new Flags();
    /**
     * Reusable DELETE statement. Every acquire must be matched by a release, which deleteAll does
     * in its finally block, so the compiled statement can be handed out again on the next call.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Only stores the database and builds the two statement holders. The SQL text is given through
     * the createQuery overrides, which the holders call when they prepare their statements, not at
     * this point.
     */
    public BranchOfficeDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBranchOffice = new EntityInsertionAdapter(__db) {
            @Override
            public String createQuery() {
                // Column names and placeholders must stay in step: 40 names and 40 question marks,
                // and the position of each name is the index bind writes to. OR REPLACE means an
                // office that clashes with an existing row on a unique or primary key constraint
                // replaces that row instead of making the insert fail. This is what lets insertAll
                // be called again with the same offices without error.
                return "INSERT OR REPLACE INTO `branchoffices` (`id`,`name`,`street`,`municipality`,`region`,`zipCode`,`info`,`flags`,`normName`,`normMunicipality`,`latitude`,`longitude`,`monamStart`,`monamEnd`,`monpmStart`,`monpmEnd`,`tueamStart`,`tueamEnd`,`tuepmStart`,`tuepmEnd`,`wedamStart`,`wedamEnd`,`wedpmStart`,`wedpmEnd`,`thuamStart`,`thuamEnd`,`thupmStart`,`thupmEnd`,`friamStart`,`friamEnd`,`fripmStart`,`fripmEnd`,`satamStart`,`satamEnd`,`satpmStart`,`satpmEnd`,`sunamStart`,`sunamEnd`,`sunpmStart`,`sunpmEnd`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final Object item) {
                // Fills positions 1 to 40 for one entity. Every nullable value gets an explicit
                // bindNull on its null path, so each position is written on every call and none
                // keeps the value bound for the previous item in the same batch. The cast assumes
                // the adapter is only ever given BranchOffice items.
                final BranchOffice value = (BranchOffice) item;
                // id is the one column bound without a null branch, so this path expects every
                // office to carry an id.
                stmt.bindString(1, value.getId());
                // Positions 2 to 7 are plain text columns, in the order name, street,
                // municipality, region, zipCode, info. A null getter result is stored as SQL NULL,
                // not as an empty string, and the readers map it back to null.
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getStreet() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getStreet());
                }
                if (value.getMunicipality() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getMunicipality());
                }
                if (value.getRegion() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getRegion());
                }
                if (value.getZipCode() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getZipCode());
                }
                if (value.getInfo() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getInfo());
                }
                // Flags are converted in two steps. A null Flags gives a null Integer without
                // calling the converter; otherwise toFlagInt turns it into an int. The Integer is
                // then bound as a long at position 8, or as NULL.
                final Integer _tmp;
                if (value.getFlags() == null) {
                    _tmp = null;
                } else {
                    _tmp = __flags.toFlagInt(value.getFlags());
                }
                if (_tmp == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, _tmp);
                }
                // normName and normMunicipality sit at positions 9 and 10 here. On the read side
                // they are not passed to the BranchOffice constructor but set through setters
                // afterwards.
                if (value.getNormName() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getNormName());
                }
                if (value.getNormMunicipality() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getNormMunicipality());
                }
                // Latitude and longitude are written as a pair. A present GeoLocation always
                // writes two doubles, at 11 and 12, and a missing one writes two NULLs. The
                // readers use that pairing to decide whether to rebuild the object.
                final GeoLocation tmpGeoLocation = value.getGeoLocation();
                if (tmpGeoLocation != null) {
                    stmt.bindDouble(11, tmpGeoLocation.getLatitude());
                    stmt.bindDouble(12, tmpGeoLocation.getLongitude());
                } else {
                    stmt.bindNull(11);
                    stmt.bindNull(12);
                }
                // Each weekday takes four consecutive positions in the order amStart, amEnd,
                // pmStart, pmEnd, starting at 13 for Monday. The first position for day d,
                // counting Monday as 0, is 13 + 4 * d. So Monday takes 13 to 16, and Sunday, with
                // d = 6, starts at 37 and ends at 40.
                final BusinessHours tmpMonday = value.getMonday();
                if (tmpMonday != null) {
                    // Within a day that is present, each of the four times is nullable on its own.
                    // A day with only afternoon hours is stored as NULL, NULL, pmStart, pmEnd.
                    if (tmpMonday.getAmStart() == null) {
                        stmt.bindNull(13);
                    } else {
                        stmt.bindString(13, tmpMonday.getAmStart());
                    }
                    if (tmpMonday.getAmEnd() == null) {
                        stmt.bindNull(14);
                    } else {
                        stmt.bindString(14, tmpMonday.getAmEnd());
                    }
                    if (tmpMonday.getPmStart() == null) {
                        stmt.bindNull(15);
                    } else {
                        stmt.bindString(15, tmpMonday.getPmStart());
                    }
                    if (tmpMonday.getPmEnd() == null) {
                        stmt.bindNull(16);
                    } else {
                        stmt.bindString(16, tmpMonday.getPmEnd());
                    }
                } else {
                    // A missing day writes four NULLs. The readers treat four NULLs as a missing
                    // day, so a BusinessHours object whose four fields are all null is also read
                    // back as null, not as an empty object.
                    stmt.bindNull(13);
                    stmt.bindNull(14);
                    stmt.bindNull(15);
                    stmt.bindNull(16);
                }
                // Tuesday: positions 17 to 20, that is 13 + 4 * 1 onward.
                final BusinessHours tmpTuesday = value.getTuesday();
                if (tmpTuesday != null) {
                    if (tmpTuesday.getAmStart() == null) {
                        stmt.bindNull(17);
                    } else {
                        stmt.bindString(17, tmpTuesday.getAmStart());
                    }
                    if (tmpTuesday.getAmEnd() == null) {
                        stmt.bindNull(18);
                    } else {
                        stmt.bindString(18, tmpTuesday.getAmEnd());
                    }
                    if (tmpTuesday.getPmStart() == null) {
                        stmt.bindNull(19);
                    } else {
                        stmt.bindString(19, tmpTuesday.getPmStart());
                    }
                    if (tmpTuesday.getPmEnd() == null) {
                        stmt.bindNull(20);
                    } else {
                        stmt.bindString(20, tmpTuesday.getPmEnd());
                    }
                } else {
                    stmt.bindNull(17);
                    stmt.bindNull(18);
                    stmt.bindNull(19);
                    stmt.bindNull(20);
                }
                // Wednesday: positions 21 to 24, that is 13 + 4 * 2 onward.
                final BusinessHours tmpWednesday = value.getWednesday();
                if (tmpWednesday != null) {
                    if (tmpWednesday.getAmStart() == null) {
                        stmt.bindNull(21);
                    } else {
                        stmt.bindString(21, tmpWednesday.getAmStart());
                    }
                    if (tmpWednesday.getAmEnd() == null) {
                        stmt.bindNull(22);
                    } else {
                        stmt.bindString(22, tmpWednesday.getAmEnd());
                    }
                    if (tmpWednesday.getPmStart() == null) {
                        stmt.bindNull(23);
                    } else {
                        stmt.bindString(23, tmpWednesday.getPmStart());
                    }
                    if (tmpWednesday.getPmEnd() == null) {
                        stmt.bindNull(24);
                    } else {
                        stmt.bindString(24, tmpWednesday.getPmEnd());
                    }
                } else {
                    stmt.bindNull(21);
                    stmt.bindNull(22);
                    stmt.bindNull(23);
                    stmt.bindNull(24);
                }
                // Thursday: positions 25 to 28, that is 13 + 4 * 3 onward.
                final BusinessHours tmpThursday = value.getThursday();
                if (tmpThursday != null) {
                    if (tmpThursday.getAmStart() == null) {
                        stmt.bindNull(25);
                    } else {
                        stmt.bindString(25, tmpThursday.getAmStart());
                    }
                    if (tmpThursday.getAmEnd() == null) {
                        stmt.bindNull(26);
                    } else {
                        stmt.bindString(26, tmpThursday.getAmEnd());
                    }
                    if (tmpThursday.getPmStart() == null) {
                        stmt.bindNull(27);
                    } else {
                        stmt.bindString(27, tmpThursday.getPmStart());
                    }
                    if (tmpThursday.getPmEnd() == null) {
                        stmt.bindNull(28);
                    } else {
                        stmt.bindString(28, tmpThursday.getPmEnd());
                    }
                } else {
                    stmt.bindNull(25);
                    stmt.bindNull(26);
                    stmt.bindNull(27);
                    stmt.bindNull(28);
                }
                // Friday: positions 29 to 32, that is 13 + 4 * 4 onward.
                final BusinessHours tmpFriday = value.getFriday();
                if (tmpFriday != null) {
                    if (tmpFriday.getAmStart() == null) {
                        stmt.bindNull(29);
                    } else {
                        stmt.bindString(29, tmpFriday.getAmStart());
                    }
                    if (tmpFriday.getAmEnd() == null) {
                        stmt.bindNull(30);
                    } else {
                        stmt.bindString(30, tmpFriday.getAmEnd());
                    }
                    if (tmpFriday.getPmStart() == null) {
                        stmt.bindNull(31);
                    } else {
                        stmt.bindString(31, tmpFriday.getPmStart());
                    }
                    if (tmpFriday.getPmEnd() == null) {
                        stmt.bindNull(32);
                    } else {
                        stmt.bindString(32, tmpFriday.getPmEnd());
                    }
                } else {
                    stmt.bindNull(29);
                    stmt.bindNull(30);
                    stmt.bindNull(31);
                    stmt.bindNull(32);
                }
                // Saturday: positions 33 to 36, that is 13 + 4 * 5 onward.
                final BusinessHours tmpSaturday = value.getSaturday();
                if (tmpSaturday != null) {
                    if (tmpSaturday.getAmStart() == null) {
                        stmt.bindNull(33);
                    } else {
                        stmt.bindString(33, tmpSaturday.getAmStart());
                    }
                    if (tmpSaturday.getAmEnd() == null) {
                        stmt.bindNull(34);
                    } else {
                        stmt.bindString(34, tmpSaturday.getAmEnd());
                    }
                    if (tmpSaturday.getPmStart() == null) {
                        stmt.bindNull(35);
                    } else {
                        stmt.bindString(35, tmpSaturday.getPmStart());
                    }
                    if (tmpSaturday.getPmEnd() == null) {
                        stmt.bindNull(36);
                    } else {
                        stmt.bindString(36, tmpSaturday.getPmEnd());
                    }
                } else {
                    stmt.bindNull(33);
                    stmt.bindNull(34);
                    stmt.bindNull(35);
                    stmt.bindNull(36);
                }
                // Sunday: positions 37 to 40, the last four placeholders. Adding a column means
                // extending both the name list in createQuery and this numbering, in the same
                // order.
                final BusinessHours tmpSunday = value.getSunday();
                if (tmpSunday != null) {
                    if (tmpSunday.getAmStart() == null) {
                        stmt.bindNull(37);
                    } else {
                        stmt.bindString(37, tmpSunday.getAmStart());
                    }
                    if (tmpSunday.getAmEnd() == null) {
                        stmt.bindNull(38);
                    } else {
                        stmt.bindString(38, tmpSunday.getAmEnd());
                    }
                    if (tmpSunday.getPmStart() == null) {
                        stmt.bindNull(39);
                    } else {
                        stmt.bindString(39, tmpSunday.getPmStart());
                    }
                    if (tmpSunday.getPmEnd() == null) {
                        stmt.bindNull(40);
                    } else {
                        stmt.bindString(40, tmpSunday.getPmEnd());
                    }
                } else {
                    stmt.bindNull(37);
                    stmt.bindNull(38);
                    stmt.bindNull(39);
                    stmt.bindNull(40);
                }
            }
        };
        // Removes every row of branchoffices: there is no WHERE clause and there are no
        // parameters, so one compiled statement serves every deleteAll call unchanged.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM branchoffices";
                return _query;
            }
        };
    }

    /**
     * Returns an immutable empty list, so Room is given no converter instances from outside. The
     * only converter this class uses is the Flags object it creates itself in the __flags field.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Runs the superclass replaceAll inside one transaction. Whatever database work it does
     * through this database either commits together or, if anything throws, is rolled back,
     * because setTransactionSuccessful is then never reached. If it calls insertAll or deleteAll,
     * their own begin/end pairs nest inside this one, and on Android the outer transaction commits
     * only if every nested one was marked successful. Unlike the other operations, it does not
     * call assertNotSuspendingTransaction first.
     */
    @Override
    public void replaceAll(final List<? extends BranchOffice> list) {
        // The write pattern is begin, mark successful, then end in finally. Reaching
        // setTransactionSuccessful is what turns the endTransaction in finally into a commit
        // rather than a rollback.
        __db.beginTransaction();
        try {
            super.replaceAll(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts the whole list through the shared adapter in a single transaction. This makes the
     * batch all-or-nothing: if binding or executing any item throws, no item from the list is
     * kept. An empty list just opens and commits an empty transaction. Because the statement is
     * INSERT OR REPLACE, an item that clashes with an existing row, or with an earlier item in the
     * same list, replaces it, so the last of several duplicates is the one stored.
     */
    @Override
    public void insertAll(final List<? extends BranchOffice> list) {
        // Room guard that fails fast if this blocking method is called from inside a suspending
        // transaction, before any transaction is opened or statement touched.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfBranchOffice.insert(list);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Empties branchoffices in one transaction. The shared statement is acquired before the
     * transaction begins and released in the same finally block that ends it, so it is returned
     * even when the delete throws.
     */
    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // executeUpdateDelete reports how many rows were removed, but the count is discarded
            // because deleteAll returns nothing.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Returning the statement after the transaction has ended lets the next deleteAll
            // reuse the compiled DELETE instead of preparing it again.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Looks up one office by id and maps its row back into a BranchOffice, or returns null when no
     * row matches. Only the first row of the result is read, and the query fixes no order, so if
     * several rows shared an id, which one comes back is up to SQLite.
     */
    @Override
    public BranchOffice findById(final String id) {
        final String _sql = "SELECT * FROM branchoffices WHERE id = ?";
        // acquire takes a pooled query object sized for one argument. It must go back through
        // release in the finally block, or the pool loses that object.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Arguments are 1-based, so the single placeholder in WHERE id = ? is index 1.
        _statement.bindString(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        // false asks for the cursor as returned instead of a copy of it, and the null cancellation
        // signal means the query cannot be cancelled from outside once started.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before any row is read.
            // getColumnIndexOrThrow throws if the table lacks any of these 40 columns, so a
            // renamed or dropped column fails here instead of being read from the wrong place.
            // Because of this lookup, the order in which SELECT * returns the columns does not
            // matter.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
            final int _cursorIndexOfMunicipality = CursorUtil.getColumnIndexOrThrow(_cursor, "municipality");
            final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
            final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipCode");
            final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
            final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
            final int _cursorIndexOfNormName = CursorUtil.getColumnIndexOrThrow(_cursor, "normName");
            final int _cursorIndexOfNormMunicipality = CursorUtil.getColumnIndexOrThrow(_cursor, "normMunicipality");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfMonamStart = CursorUtil.getColumnIndexOrThrow(_cursor, "monamStart");
            final int _cursorIndexOfMonamEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "monamEnd");
            final int _cursorIndexOfMonpmStart = CursorUtil.getColumnIndexOrThrow(_cursor, "monpmStart");
            final int _cursorIndexOfMonpmEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "monpmEnd");
            final int _cursorIndexOfTueamStart = CursorUtil.getColumnIndexOrThrow(_cursor, "tueamStart");
            final int _cursorIndexOfTueamEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "tueamEnd");
            final int _cursorIndexOfTuepmStart = CursorUtil.getColumnIndexOrThrow(_cursor, "tuepmStart");
            final int _cursorIndexOfTuepmEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "tuepmEnd");
            final int _cursorIndexOfWedamStart = CursorUtil.getColumnIndexOrThrow(_cursor, "wedamStart");
            final int _cursorIndexOfWedamEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "wedamEnd");
            final int _cursorIndexOfWedpmStart = CursorUtil.getColumnIndexOrThrow(_cursor, "wedpmStart");
            final int _cursorIndexOfWedpmEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "wedpmEnd");
            final int _cursorIndexOfThuamStart = CursorUtil.getColumnIndexOrThrow(_cursor, "thuamStart");
            final int _cursorIndexOfThuamEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "thuamEnd");
            final int _cursorIndexOfThupmStart = CursorUtil.getColumnIndexOrThrow(_cursor, "thupmStart");
            final int _cursorIndexOfThupmEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "thupmEnd");
            final int _cursorIndexOfFriamStart = CursorUtil.getColumnIndexOrThrow(_cursor, "friamStart");
            final int _cursorIndexOfFriamEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "friamEnd");
            final int _cursorIndexOfFripmStart = CursorUtil.getColumnIndexOrThrow(_cursor, "fripmStart");
            final int _cursorIndexOfFripmEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "fripmEnd");
            final int _cursorIndexOfSatamStart = CursorUtil.getColumnIndexOrThrow(_cursor, "satamStart");
            final int _cursorIndexOfSatamEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "satamEnd");
            final int _cursorIndexOfSatpmStart = CursorUtil.getColumnIndexOrThrow(_cursor, "satpmStart");
            final int _cursorIndexOfSatpmEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "satpmEnd");
            final int _cursorIndexOfSunamStart = CursorUtil.getColumnIndexOrThrow(_cursor, "sunamStart");
            final int _cursorIndexOfSunamEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "sunamEnd");
            final int _cursorIndexOfSunpmStart = CursorUtil.getColumnIndexOrThrow(_cursor, "sunpmStart");
            final int _cursorIndexOfSunpmEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "sunpmEnd");
            final BranchOffice _result;
            // moveToFirst returns false for an empty result; that is the not-found case handled by
            // the else branch at the end.
            if (_cursor.moveToFirst()) {
                final String _tmpId;
                // id is read without an isNull check, mirroring bind, which always writes a string
                // for it.
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpName;
                // Each nullable text column is checked with isNull first, so a stored NULL becomes
                // a Java null and not a value made up by the cursor.
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpStreet;
                if (_cursor.isNull(_cursorIndexOfStreet)) {
                    _tmpStreet = null;
                } else {
                    _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
                }
                final String _tmpMunicipality;
                if (_cursor.isNull(_cursorIndexOfMunicipality)) {
                    _tmpMunicipality = null;
                } else {
                    _tmpMunicipality = _cursor.getString(_cursorIndexOfMunicipality);
                }
                final String _tmpRegion;
                if (_cursor.isNull(_cursorIndexOfRegion)) {
                    _tmpRegion = null;
                } else {
                    _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
                }
                final String _tmpZipCode;
                if (_cursor.isNull(_cursorIndexOfZipCode)) {
                    _tmpZipCode = null;
                } else {
                    _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
                }
                final String _tmpInfo;
                if (_cursor.isNull(_cursorIndexOfInfo)) {
                    _tmpInfo = null;
                } else {
                    _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
                }
                // Reverse of the write path: a NULL flags column gives null Flags without calling
                // the converter. Otherwise the stored int goes through fromFlagInt on the shared
                // __flags instance.
                final Flags _tmpFlags;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfFlags)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfFlags);
                }
                if (_tmp == null) {
                    _tmpFlags = null;
                } else {
                    _tmpFlags = __flags.fromFlagInt(_tmp);
                }
                final GeoLocation _tmpGeoLocation;
                // A location is dropped only when both coordinates are NULL. If just one of them
                // is NULL, a GeoLocation is still created, and that coordinate is read with
                // getDouble without a null check. Rows written by bind never reach this case,
                // because bind stores both coordinates or neither.
                if ((_cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude))) {
                    _tmpGeoLocation = null;
                } else {
                    _tmpGeoLocation = new GeoLocation();
                    final double _tmpLatitude;
                    _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                    _tmpGeoLocation.setLatitude(_tmpLatitude);
                    final double _tmpLongitude;
                    _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                    _tmpGeoLocation.setLongitude(_tmpLongitude);
                }
                final BusinessHours _tmpMonday;
                // A day is rebuilt unless all four of its columns are NULL. When at least one is
                // set, each time is copied on its own. For example, a row with only monpmStart and
                // monpmEnd set gives a Monday object whose two morning fields are null.
                if ((((_cursor.isNull(_cursorIndexOfMonamStart) && _cursor.isNull(_cursorIndexOfMonamEnd)) && _cursor.isNull(_cursorIndexOfMonpmStart)) && _cursor.isNull(_cursorIndexOfMonpmEnd))) {
                    _tmpMonday = null;
                } else {
                    _tmpMonday = new BusinessHours();
                    final String _tmpAmStart;
                    if (_cursor.isNull(_cursorIndexOfMonamStart)) {
                        _tmpAmStart = null;
                    } else {
                        _tmpAmStart = _cursor.getString(_cursorIndexOfMonamStart);
                    }
                    _tmpMonday.setAmStart(_tmpAmStart);
                    final String _tmpAmEnd;
                    if (_cursor.isNull(_cursorIndexOfMonamEnd)) {
                        _tmpAmEnd = null;
                    } else {
                        _tmpAmEnd = _cursor.getString(_cursorIndexOfMonamEnd);
                    }
                    _tmpMonday.setAmEnd(_tmpAmEnd);
                    final String _tmpPmStart;
                    if (_cursor.isNull(_cursorIndexOfMonpmStart)) {
                        _tmpPmStart = null;
                    } else {
                        _tmpPmStart = _cursor.getString(_cursorIndexOfMonpmStart);
                    }
                    _tmpMonday.setPmStart(_tmpPmStart);
                    final String _tmpPmEnd;
                    if (_cursor.isNull(_cursorIndexOfMonpmEnd)) {
                        _tmpPmEnd = null;
                    } else {
                        _tmpPmEnd = _cursor.getString(_cursorIndexOfMonpmEnd);
                    }
                    _tmpMonday.setPmEnd(_tmpPmEnd);
                }
                final BusinessHours _tmpTuesday;
                // Same rule for Tuesday. The numbered suffixes on these locals, _1 up to _6, only
                // keep each day's temporaries apart inside the one method body.
                if ((((_cursor.isNull(_cursorIndexOfTueamStart) && _cursor.isNull(_cursorIndexOfTueamEnd)) && _cursor.isNull(_cursorIndexOfTuepmStart)) && _cursor.isNull(_cursorIndexOfTuepmEnd))) {
                    _tmpTuesday = null;
                } else {
                    _tmpTuesday = new BusinessHours();
                    final String _tmpAmStart_1;
                    if (_cursor.isNull(_cursorIndexOfTueamStart)) {
                        _tmpAmStart_1 = null;
                    } else {
                        _tmpAmStart_1 = _cursor.getString(_cursorIndexOfTueamStart);
                    }
                    _tmpTuesday.setAmStart(_tmpAmStart_1);
                    final String _tmpAmEnd_1;
                    if (_cursor.isNull(_cursorIndexOfTueamEnd)) {
                        _tmpAmEnd_1 = null;
                    } else {
                        _tmpAmEnd_1 = _cursor.getString(_cursorIndexOfTueamEnd);
                    }
                    _tmpTuesday.setAmEnd(_tmpAmEnd_1);
                    final String _tmpPmStart_1;
                    if (_cursor.isNull(_cursorIndexOfTuepmStart)) {
                        _tmpPmStart_1 = null;
                    } else {
                        _tmpPmStart_1 = _cursor.getString(_cursorIndexOfTuepmStart);
                    }
                    _tmpTuesday.setPmStart(_tmpPmStart_1);
                    final String _tmpPmEnd_1;
                    if (_cursor.isNull(_cursorIndexOfTuepmEnd)) {
                        _tmpPmEnd_1 = null;
                    } else {
                        _tmpPmEnd_1 = _cursor.getString(_cursorIndexOfTuepmEnd);
                    }
                    _tmpTuesday.setPmEnd(_tmpPmEnd_1);
                }
                final BusinessHours _tmpWednesday;
                // Wednesday follows the same all-four-NULL test, on its own columns.
                if ((((_cursor.isNull(_cursorIndexOfWedamStart) && _cursor.isNull(_cursorIndexOfWedamEnd)) && _cursor.isNull(_cursorIndexOfWedpmStart)) && _cursor.isNull(_cursorIndexOfWedpmEnd))) {
                    _tmpWednesday = null;
                } else {
                    _tmpWednesday = new BusinessHours();
                    final String _tmpAmStart_2;
                    if (_cursor.isNull(_cursorIndexOfWedamStart)) {
                        _tmpAmStart_2 = null;
                    } else {
                        _tmpAmStart_2 = _cursor.getString(_cursorIndexOfWedamStart);
                    }
                    _tmpWednesday.setAmStart(_tmpAmStart_2);
                    final String _tmpAmEnd_2;
                    if (_cursor.isNull(_cursorIndexOfWedamEnd)) {
                        _tmpAmEnd_2 = null;
                    } else {
                        _tmpAmEnd_2 = _cursor.getString(_cursorIndexOfWedamEnd);
                    }
                    _tmpWednesday.setAmEnd(_tmpAmEnd_2);
                    final String _tmpPmStart_2;
                    if (_cursor.isNull(_cursorIndexOfWedpmStart)) {
                        _tmpPmStart_2 = null;
                    } else {
                        _tmpPmStart_2 = _cursor.getString(_cursorIndexOfWedpmStart);
                    }
                    _tmpWednesday.setPmStart(_tmpPmStart_2);
                    final String _tmpPmEnd_2;
                    if (_cursor.isNull(_cursorIndexOfWedpmEnd)) {
                        _tmpPmEnd_2 = null;
                    } else {
                        _tmpPmEnd_2 = _cursor.getString(_cursorIndexOfWedpmEnd);
                    }
                    _tmpWednesday.setPmEnd(_tmpPmEnd_2);
                }
                final BusinessHours _tmpThursday;
                // Thursday: a single non-NULL time among its four columns is enough to create the
                // object.
                if ((((_cursor.isNull(_cursorIndexOfThuamStart) && _cursor.isNull(_cursorIndexOfThuamEnd)) && _cursor.isNull(_cursorIndexOfThupmStart)) && _cursor.isNull(_cursorIndexOfThupmEnd))) {
                    _tmpThursday = null;
                } else {
                    _tmpThursday = new BusinessHours();
                    final String _tmpAmStart_3;
                    if (_cursor.isNull(_cursorIndexOfThuamStart)) {
                        _tmpAmStart_3 = null;
                    } else {
                        _tmpAmStart_3 = _cursor.getString(_cursorIndexOfThuamStart);
                    }
                    _tmpThursday.setAmStart(_tmpAmStart_3);
                    final String _tmpAmEnd_3;
                    if (_cursor.isNull(_cursorIndexOfThuamEnd)) {
                        _tmpAmEnd_3 = null;
                    } else {
                        _tmpAmEnd_3 = _cursor.getString(_cursorIndexOfThuamEnd);
                    }
                    _tmpThursday.setAmEnd(_tmpAmEnd_3);
                    final String _tmpPmStart_3;
                    if (_cursor.isNull(_cursorIndexOfThupmStart)) {
                        _tmpPmStart_3 = null;
                    } else {
                        _tmpPmStart_3 = _cursor.getString(_cursorIndexOfThupmStart);
                    }
                    _tmpThursday.setPmStart(_tmpPmStart_3);
                    final String _tmpPmEnd_3;
                    if (_cursor.isNull(_cursorIndexOfThupmEnd)) {
                        _tmpPmEnd_3 = null;
                    } else {
                        _tmpPmEnd_3 = _cursor.getString(_cursorIndexOfThupmEnd);
                    }
                    _tmpThursday.setPmEnd(_tmpPmEnd_3);
                }
                final BusinessHours _tmpFriday;
                // Friday: same mapping. Any change to how one day is read has to be repeated for
                // all seven days, and in all three read methods.
                if ((((_cursor.isNull(_cursorIndexOfFriamStart) && _cursor.isNull(_cursorIndexOfFriamEnd)) && _cursor.isNull(_cursorIndexOfFripmStart)) && _cursor.isNull(_cursorIndexOfFripmEnd))) {
                    _tmpFriday = null;
                } else {
                    _tmpFriday = new BusinessHours();
                    final String _tmpAmStart_4;
                    if (_cursor.isNull(_cursorIndexOfFriamStart)) {
                        _tmpAmStart_4 = null;
                    } else {
                        _tmpAmStart_4 = _cursor.getString(_cursorIndexOfFriamStart);
                    }
                    _tmpFriday.setAmStart(_tmpAmStart_4);
                    final String _tmpAmEnd_4;
                    if (_cursor.isNull(_cursorIndexOfFriamEnd)) {
                        _tmpAmEnd_4 = null;
                    } else {
                        _tmpAmEnd_4 = _cursor.getString(_cursorIndexOfFriamEnd);
                    }
                    _tmpFriday.setAmEnd(_tmpAmEnd_4);
                    final String _tmpPmStart_4;
                    if (_cursor.isNull(_cursorIndexOfFripmStart)) {
                        _tmpPmStart_4 = null;
                    } else {
                        _tmpPmStart_4 = _cursor.getString(_cursorIndexOfFripmStart);
                    }
                    _tmpFriday.setPmStart(_tmpPmStart_4);
                    final String _tmpPmEnd_4;
                    if (_cursor.isNull(_cursorIndexOfFripmEnd)) {
                        _tmpPmEnd_4 = null;
                    } else {
                        _tmpPmEnd_4 = _cursor.getString(_cursorIndexOfFripmEnd);
                    }
                    _tmpFriday.setPmEnd(_tmpPmEnd_4);
                }
                final BusinessHours _tmpSaturday;
                // Saturday: an office closed on Saturday, stored as four NULLs, gets a null
                // Saturday, not an empty BusinessHours.
                if ((((_cursor.isNull(_cursorIndexOfSatamStart) && _cursor.isNull(_cursorIndexOfSatamEnd)) && _cursor.isNull(_cursorIndexOfSatpmStart)) && _cursor.isNull(_cursorIndexOfSatpmEnd))) {
                    _tmpSaturday = null;
                } else {
                    _tmpSaturday = new BusinessHours();
                    final String _tmpAmStart_5;
                    if (_cursor.isNull(_cursorIndexOfSatamStart)) {
                        _tmpAmStart_5 = null;
                    } else {
                        _tmpAmStart_5 = _cursor.getString(_cursorIndexOfSatamStart);
                    }
                    _tmpSaturday.setAmStart(_tmpAmStart_5);
                    final String _tmpAmEnd_5;
                    if (_cursor.isNull(_cursorIndexOfSatamEnd)) {
                        _tmpAmEnd_5 = null;
                    } else {
                        _tmpAmEnd_5 = _cursor.getString(_cursorIndexOfSatamEnd);
                    }
                    _tmpSaturday.setAmEnd(_tmpAmEnd_5);
                    final String _tmpPmStart_5;
                    if (_cursor.isNull(_cursorIndexOfSatpmStart)) {
                        _tmpPmStart_5 = null;
                    } else {
                        _tmpPmStart_5 = _cursor.getString(_cursorIndexOfSatpmStart);
                    }
                    _tmpSaturday.setPmStart(_tmpPmStart_5);
                    final String _tmpPmEnd_5;
                    if (_cursor.isNull(_cursorIndexOfSatpmEnd)) {
                        _tmpPmEnd_5 = null;
                    } else {
                        _tmpPmEnd_5 = _cursor.getString(_cursorIndexOfSatpmEnd);
                    }
                    _tmpSaturday.setPmEnd(_tmpPmEnd_5);
                }
                final BusinessHours _tmpSunday;
                // Sunday is the last group. The constructor below receives the days in order from
                // Monday to Sunday.
                if ((((_cursor.isNull(_cursorIndexOfSunamStart) && _cursor.isNull(_cursorIndexOfSunamEnd)) && _cursor.isNull(_cursorIndexOfSunpmStart)) && _cursor.isNull(_cursorIndexOfSunpmEnd))) {
                    _tmpSunday = null;
                } else {
                    _tmpSunday = new BusinessHours();
                    final String _tmpAmStart_6;
                    if (_cursor.isNull(_cursorIndexOfSunamStart)) {
                        _tmpAmStart_6 = null;
                    } else {
                        _tmpAmStart_6 = _cursor.getString(_cursorIndexOfSunamStart);
                    }
                    _tmpSunday.setAmStart(_tmpAmStart_6);
                    final String _tmpAmEnd_6;
                    if (_cursor.isNull(_cursorIndexOfSunamEnd)) {
                        _tmpAmEnd_6 = null;
                    } else {
                        _tmpAmEnd_6 = _cursor.getString(_cursorIndexOfSunamEnd);
                    }
                    _tmpSunday.setAmEnd(_tmpAmEnd_6);
                    final String _tmpPmStart_6;
                    if (_cursor.isNull(_cursorIndexOfSunpmStart)) {
                        _tmpPmStart_6 = null;
                    } else {
                        _tmpPmStart_6 = _cursor.getString(_cursorIndexOfSunpmStart);
                    }
                    _tmpSunday.setPmStart(_tmpPmStart_6);
                    final String _tmpPmEnd_6;
                    if (_cursor.isNull(_cursorIndexOfSunpmEnd)) {
                        _tmpPmEnd_6 = null;
                    } else {
                        _tmpPmEnd_6 = _cursor.getString(_cursorIndexOfSunpmEnd);
                    }
                    _tmpSunday.setPmEnd(_tmpPmEnd_6);
                }
                // The constructor takes geoLocation before flags, the reverse of their column
                // order. Any change must follow the parameter order, not the table order. normName
                // and normMunicipality are not constructor arguments.
                _result = new BranchOffice(_tmpId,_tmpName,_tmpStreet,_tmpMunicipality,_tmpRegion,_tmpZipCode,_tmpInfo,_tmpGeoLocation,_tmpFlags,_tmpMonday,_tmpTuesday,_tmpWednesday,_tmpThursday,_tmpFriday,_tmpSaturday,_tmpSunday);
                final String _tmpNormName;
                if (_cursor.isNull(_cursorIndexOfNormName)) {
                    _tmpNormName = null;
                } else {
                    _tmpNormName = _cursor.getString(_cursorIndexOfNormName);
                }
                // Applied after construction, so the returned object ends up with the values
                // stored in the row, including null when the column is NULL.
                _result.setNormName(_tmpNormName);
                final String _tmpNormMunicipality;
                if (_cursor.isNull(_cursorIndexOfNormMunicipality)) {
                    _tmpNormMunicipality = null;
                } else {
                    _tmpNormMunicipality = _cursor.getString(_cursorIndexOfNormMunicipality);
                }
                _result.setNormMunicipality(_tmpNormMunicipality);
            } else {
                // No matching row: the caller gets null, not an exception.
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor and then releasing the pooled query in finally frees both on
            // every path, including an exception thrown while a row is mapped.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reads every office in the table, mapping each row the same way findById does. An empty table
     * yields an empty list, never null. There is no ORDER BY, so the order of the list is whatever
     * SQLite returns.
     */
    @Override
    public List<BranchOffice> getAll() {
        final String _sql = "SELECT * FROM branchoffices";
        // Zero arguments: the query has no placeholders to bind.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indexes are resolved once for the whole cursor and reused for every row in the loop
            // below, instead of looking up 40 names per row.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
            final int _cursorIndexOfMunicipality = CursorUtil.getColumnIndexOrThrow(_cursor, "municipality");
            final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
            final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipCode");
            final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
            final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
            final int _cursorIndexOfNormName = CursorUtil.getColumnIndexOrThrow(_cursor, "normName");
            final int _cursorIndexOfNormMunicipality = CursorUtil.getColumnIndexOrThrow(_cursor, "normMunicipality");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfMonamStart = CursorUtil.getColumnIndexOrThrow(_cursor, "monamStart");
            final int _cursorIndexOfMonamEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "monamEnd");
            final int _cursorIndexOfMonpmStart = CursorUtil.getColumnIndexOrThrow(_cursor, "monpmStart");
            final int _cursorIndexOfMonpmEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "monpmEnd");
            final int _cursorIndexOfTueamStart = CursorUtil.getColumnIndexOrThrow(_cursor, "tueamStart");
            final int _cursorIndexOfTueamEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "tueamEnd");
            final int _cursorIndexOfTuepmStart = CursorUtil.getColumnIndexOrThrow(_cursor, "tuepmStart");
            final int _cursorIndexOfTuepmEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "tuepmEnd");
            final int _cursorIndexOfWedamStart = CursorUtil.getColumnIndexOrThrow(_cursor, "wedamStart");
            final int _cursorIndexOfWedamEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "wedamEnd");
            final int _cursorIndexOfWedpmStart = CursorUtil.getColumnIndexOrThrow(_cursor, "wedpmStart");
            final int _cursorIndexOfWedpmEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "wedpmEnd");
            final int _cursorIndexOfThuamStart = CursorUtil.getColumnIndexOrThrow(_cursor, "thuamStart");
            final int _cursorIndexOfThuamEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "thuamEnd");
            final int _cursorIndexOfThupmStart = CursorUtil.getColumnIndexOrThrow(_cursor, "thupmStart");
            final int _cursorIndexOfThupmEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "thupmEnd");
            final int _cursorIndexOfFriamStart = CursorUtil.getColumnIndexOrThrow(_cursor, "friamStart");
            final int _cursorIndexOfFriamEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "friamEnd");
            final int _cursorIndexOfFripmStart = CursorUtil.getColumnIndexOrThrow(_cursor, "fripmStart");
            final int _cursorIndexOfFripmEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "fripmEnd");
            final int _cursorIndexOfSatamStart = CursorUtil.getColumnIndexOrThrow(_cursor, "satamStart");
            final int _cursorIndexOfSatamEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "satamEnd");
            final int _cursorIndexOfSatpmStart = CursorUtil.getColumnIndexOrThrow(_cursor, "satpmStart");
            final int _cursorIndexOfSatpmEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "satpmEnd");
            final int _cursorIndexOfSunamStart = CursorUtil.getColumnIndexOrThrow(_cursor, "sunamStart");
            final int _cursorIndexOfSunamEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "sunamEnd");
            final int _cursorIndexOfSunpmStart = CursorUtil.getColumnIndexOrThrow(_cursor, "sunpmStart");
            final int _cursorIndexOfSunpmEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "sunpmEnd");
            // getCount presizes the list to the number of result rows, so adding one item per row
            // never makes it grow.
            final List<BranchOffice> _result = new ArrayList<BranchOffice>(_cursor.getCount());
            // A new cursor sits before the first row, so the first moveToNext lands on row one,
            // and the call returns false after the last row. With zero rows the body never runs.
            while (_cursor.moveToNext()) {
                final BranchOffice _item;
                final String _tmpId;
                // id again gets no isNull check, as in bind.
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpStreet;
                if (_cursor.isNull(_cursorIndexOfStreet)) {
                    _tmpStreet = null;
                } else {
                    _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
                }
                final String _tmpMunicipality;
                if (_cursor.isNull(_cursorIndexOfMunicipality)) {
                    _tmpMunicipality = null;
                } else {
                    _tmpMunicipality = _cursor.getString(_cursorIndexOfMunicipality);
                }
                final String _tmpRegion;
                if (_cursor.isNull(_cursorIndexOfRegion)) {
                    _tmpRegion = null;
                } else {
                    _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
                }
                final String _tmpZipCode;
                if (_cursor.isNull(_cursorIndexOfZipCode)) {
                    _tmpZipCode = null;
                } else {
                    _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
                }
                final String _tmpInfo;
                if (_cursor.isNull(_cursorIndexOfInfo)) {
                    _tmpInfo = null;
                } else {
                    _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
                }
                final Flags _tmpFlags;
                final Integer _tmp;
                // Flags decoding runs once per row against the single shared converter.
                if (_cursor.isNull(_cursorIndexOfFlags)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfFlags);
                }
                if (_tmp == null) {
                    _tmpFlags = null;
                } else {
                    _tmpFlags = __flags.fromFlagInt(_tmp);
                }
                final GeoLocation _tmpGeoLocation;
                // Both coordinates must be NULL for a row to get a null location. A row with one
                // NULL coordinate still produces a GeoLocation.
                if ((_cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude))) {
                    _tmpGeoLocation = null;
                } else {
                    _tmpGeoLocation = new GeoLocation();
                    final double _tmpLatitude;
                    _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                    _tmpGeoLocation.setLatitude(_tmpLatitude);
                    final double _tmpLongitude;
                    _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                    _tmpGeoLocation.setLongitude(_tmpLongitude);
                }
                final BusinessHours _tmpMonday;
                // The same four-column test as in findById. Each day object is created fresh for
                // this row, so no two offices in the list share a BusinessHours instance built
                // here.
                if ((((_cursor.isNull(_cursorIndexOfMonamStart) && _cursor.isNull(_cursorIndexOfMonamEnd)) && _cursor.isNull(_cursorIndexOfMonpmStart)) && _cursor.isNull(_cursorIndexOfMonpmEnd))) {
                    _tmpMonday = null;
                } else {
                    _tmpMonday = new BusinessHours();
                    final String _tmpAmStart;
                    if (_cursor.isNull(_cursorIndexOfMonamStart)) {
                        _tmpAmStart = null;
                    } else {
                        _tmpAmStart = _cursor.getString(_cursorIndexOfMonamStart);
                    }
                    _tmpMonday.setAmStart(_tmpAmStart);
                    final String _tmpAmEnd;
                    if (_cursor.isNull(_cursorIndexOfMonamEnd)) {
                        _tmpAmEnd = null;
                    } else {
                        _tmpAmEnd = _cursor.getString(_cursorIndexOfMonamEnd);
                    }
                    _tmpMonday.setAmEnd(_tmpAmEnd);
                    final String _tmpPmStart;
                    if (_cursor.isNull(_cursorIndexOfMonpmStart)) {
                        _tmpPmStart = null;
                    } else {
                        _tmpPmStart = _cursor.getString(_cursorIndexOfMonpmStart);
                    }
                    _tmpMonday.setPmStart(_tmpPmStart);
                    final String _tmpPmEnd;
                    if (_cursor.isNull(_cursorIndexOfMonpmEnd)) {
                        _tmpPmEnd = null;
                    } else {
                        _tmpPmEnd = _cursor.getString(_cursorIndexOfMonpmEnd);
                    }
                    _tmpMonday.setPmEnd(_tmpPmEnd);
                }
                final BusinessHours _tmpTuesday;
                // Tuesday: columns tueamStart to tuepmEnd are found through the indexes resolved
                // before the loop.
                if ((((_cursor.isNull(_cursorIndexOfTueamStart) && _cursor.isNull(_cursorIndexOfTueamEnd)) && _cursor.isNull(_cursorIndexOfTuepmStart)) && _cursor.isNull(_cursorIndexOfTuepmEnd))) {
                    _tmpTuesday = null;
                } else {
                    _tmpTuesday = new BusinessHours();
                    final String _tmpAmStart_1;
                    if (_cursor.isNull(_cursorIndexOfTueamStart)) {
                        _tmpAmStart_1 = null;
                    } else {
                        _tmpAmStart_1 = _cursor.getString(_cursorIndexOfTueamStart);
                    }
                    _tmpTuesday.setAmStart(_tmpAmStart_1);
                    final String _tmpAmEnd_1;
                    if (_cursor.isNull(_cursorIndexOfTueamEnd)) {
                        _tmpAmEnd_1 = null;
                    } else {
                        _tmpAmEnd_1 = _cursor.getString(_cursorIndexOfTueamEnd);
                    }
                    _tmpTuesday.setAmEnd(_tmpAmEnd_1);
                    final String _tmpPmStart_1;
                    if (_cursor.isNull(_cursorIndexOfTuepmStart)) {
                        _tmpPmStart_1 = null;
                    } else {
                        _tmpPmStart_1 = _cursor.getString(_cursorIndexOfTuepmStart);
                    }
                    _tmpTuesday.setPmStart(_tmpPmStart_1);
                    final String _tmpPmEnd_1;
                    if (_cursor.isNull(_cursorIndexOfTuepmEnd)) {
                        _tmpPmEnd_1 = null;
                    } else {
                        _tmpPmEnd_1 = _cursor.getString(_cursorIndexOfTuepmEnd);
                    }
                    _tmpTuesday.setPmEnd(_tmpPmEnd_1);
                }
                final BusinessHours _tmpWednesday;
                // Wednesday: a row with four NULL times leaves _tmpWednesday null.
                if ((((_cursor.isNull(_cursorIndexOfWedamStart) && _cursor.isNull(_cursorIndexOfWedamEnd)) && _cursor.isNull(_cursorIndexOfWedpmStart)) && _cursor.isNull(_cursorIndexOfWedpmEnd))) {
                    _tmpWednesday = null;
                } else {
                    _tmpWednesday = new BusinessHours();
                    final String _tmpAmStart_2;
                    if (_cursor.isNull(_cursorIndexOfWedamStart)) {
                        _tmpAmStart_2 = null;
                    } else {
                        _tmpAmStart_2 = _cursor.getString(_cursorIndexOfWedamStart);
                    }
                    _tmpWednesday.setAmStart(_tmpAmStart_2);
                    final String _tmpAmEnd_2;
                    if (_cursor.isNull(_cursorIndexOfWedamEnd)) {
                        _tmpAmEnd_2 = null;
                    } else {
                        _tmpAmEnd_2 = _cursor.getString(_cursorIndexOfWedamEnd);
                    }
                    _tmpWednesday.setAmEnd(_tmpAmEnd_2);
                    final String _tmpPmStart_2;
                    if (_cursor.isNull(_cursorIndexOfWedpmStart)) {
                        _tmpPmStart_2 = null;
                    } else {
                        _tmpPmStart_2 = _cursor.getString(_cursorIndexOfWedpmStart);
                    }
                    _tmpWednesday.setPmStart(_tmpPmStart_2);
                    final String _tmpPmEnd_2;
                    if (_cursor.isNull(_cursorIndexOfWedpmEnd)) {
                        _tmpPmEnd_2 = null;
                    } else {
                        _tmpPmEnd_2 = _cursor.getString(_cursorIndexOfWedpmEnd);
                    }
                    _tmpWednesday.setPmEnd(_tmpPmEnd_2);
                }
                final BusinessHours _tmpThursday;
                // Thursday: built when at least one of its four times is non-NULL.
                if ((((_cursor.isNull(_cursorIndexOfThuamStart) && _cursor.isNull(_cursorIndexOfThuamEnd)) && _cursor.isNull(_cursorIndexOfThupmStart)) && _cursor.isNull(_cursorIndexOfThupmEnd))) {
                    _tmpThursday = null;
                } else {
                    _tmpThursday = new BusinessHours();
                    final String _tmpAmStart_3;
                    if (_cursor.isNull(_cursorIndexOfThuamStart)) {
                        _tmpAmStart_3 = null;
                    } else {
                        _tmpAmStart_3 = _cursor.getString(_cursorIndexOfThuamStart);
                    }
                    _tmpThursday.setAmStart(_tmpAmStart_3);
                    final String _tmpAmEnd_3;
                    if (_cursor.isNull(_cursorIndexOfThuamEnd)) {
                        _tmpAmEnd_3 = null;
                    } else {
                        _tmpAmEnd_3 = _cursor.getString(_cursorIndexOfThuamEnd);
                    }
                    _tmpThursday.setAmEnd(_tmpAmEnd_3);
                    final String _tmpPmStart_3;
                    if (_cursor.isNull(_cursorIndexOfThupmStart)) {
                        _tmpPmStart_3 = null;
                    } else {
                        _tmpPmStart_3 = _cursor.getString(_cursorIndexOfThupmStart);
                    }
                    _tmpThursday.setPmStart(_tmpPmStart_3);
                    final String _tmpPmEnd_3;
                    if (_cursor.isNull(_cursorIndexOfThupmEnd)) {
                        _tmpPmEnd_3 = null;
                    } else {
                        _tmpPmEnd_3 = _cursor.getString(_cursorIndexOfThupmEnd);
                    }
                    _tmpThursday.setPmEnd(_tmpPmEnd_3);
                }
                final BusinessHours _tmpFriday;
                // Friday: each non-NULL time is copied as stored; nothing here checks the format
                // or order of the times.
                if ((((_cursor.isNull(_cursorIndexOfFriamStart) && _cursor.isNull(_cursorIndexOfFriamEnd)) && _cursor.isNull(_cursorIndexOfFripmStart)) && _cursor.isNull(_cursorIndexOfFripmEnd))) {
                    _tmpFriday = null;
                } else {
                    _tmpFriday = new BusinessHours();
                    final String _tmpAmStart_4;
                    if (_cursor.isNull(_cursorIndexOfFriamStart)) {
                        _tmpAmStart_4 = null;
                    } else {
                        _tmpAmStart_4 = _cursor.getString(_cursorIndexOfFriamStart);
                    }
                    _tmpFriday.setAmStart(_tmpAmStart_4);
                    final String _tmpAmEnd_4;
                    if (_cursor.isNull(_cursorIndexOfFriamEnd)) {
                        _tmpAmEnd_4 = null;
                    } else {
                        _tmpAmEnd_4 = _cursor.getString(_cursorIndexOfFriamEnd);
                    }
                    _tmpFriday.setAmEnd(_tmpAmEnd_4);
                    final String _tmpPmStart_4;
                    if (_cursor.isNull(_cursorIndexOfFripmStart)) {
                        _tmpPmStart_4 = null;
                    } else {
                        _tmpPmStart_4 = _cursor.getString(_cursorIndexOfFripmStart);
                    }
                    _tmpFriday.setPmStart(_tmpPmStart_4);
                    final String _tmpPmEnd_4;
                    if (_cursor.isNull(_cursorIndexOfFripmEnd)) {
                        _tmpPmEnd_4 = null;
                    } else {
                        _tmpPmEnd_4 = _cursor.getString(_cursorIndexOfFripmEnd);
                    }
                    _tmpFriday.setPmEnd(_tmpPmEnd_4);
                }
                final BusinessHours _tmpSaturday;
                // Saturday: same null-group rule as the other days.
                if ((((_cursor.isNull(_cursorIndexOfSatamStart) && _cursor.isNull(_cursorIndexOfSatamEnd)) && _cursor.isNull(_cursorIndexOfSatpmStart)) && _cursor.isNull(_cursorIndexOfSatpmEnd))) {
                    _tmpSaturday = null;
                } else {
                    _tmpSaturday = new BusinessHours();
                    final String _tmpAmStart_5;
                    if (_cursor.isNull(_cursorIndexOfSatamStart)) {
                        _tmpAmStart_5 = null;
                    } else {
                        _tmpAmStart_5 = _cursor.getString(_cursorIndexOfSatamStart);
                    }
                    _tmpSaturday.setAmStart(_tmpAmStart_5);
                    final String _tmpAmEnd_5;
                    if (_cursor.isNull(_cursorIndexOfSatamEnd)) {
                        _tmpAmEnd_5 = null;
                    } else {
                        _tmpAmEnd_5 = _cursor.getString(_cursorIndexOfSatamEnd);
                    }
                    _tmpSaturday.setAmEnd(_tmpAmEnd_5);
                    final String _tmpPmStart_5;
                    if (_cursor.isNull(_cursorIndexOfSatpmStart)) {
                        _tmpPmStart_5 = null;
                    } else {
                        _tmpPmStart_5 = _cursor.getString(_cursorIndexOfSatpmStart);
                    }
                    _tmpSaturday.setPmStart(_tmpPmStart_5);
                    final String _tmpPmEnd_5;
                    if (_cursor.isNull(_cursorIndexOfSatpmEnd)) {
                        _tmpPmEnd_5 = null;
                    } else {
                        _tmpPmEnd_5 = _cursor.getString(_cursorIndexOfSatpmEnd);
                    }
                    _tmpSaturday.setPmEnd(_tmpPmEnd_5);
                }
                final BusinessHours _tmpSunday;
                // Sunday, the last of the seven groups read per row.
                if ((((_cursor.isNull(_cursorIndexOfSunamStart) && _cursor.isNull(_cursorIndexOfSunamEnd)) && _cursor.isNull(_cursorIndexOfSunpmStart)) && _cursor.isNull(_cursorIndexOfSunpmEnd))) {
                    _tmpSunday = null;
                } else {
                    _tmpSunday = new BusinessHours();
                    final String _tmpAmStart_6;
                    if (_cursor.isNull(_cursorIndexOfSunamStart)) {
                        _tmpAmStart_6 = null;
                    } else {
                        _tmpAmStart_6 = _cursor.getString(_cursorIndexOfSunamStart);
                    }
                    _tmpSunday.setAmStart(_tmpAmStart_6);
                    final String _tmpAmEnd_6;
                    if (_cursor.isNull(_cursorIndexOfSunamEnd)) {
                        _tmpAmEnd_6 = null;
                    } else {
                        _tmpAmEnd_6 = _cursor.getString(_cursorIndexOfSunamEnd);
                    }
                    _tmpSunday.setAmEnd(_tmpAmEnd_6);
                    final String _tmpPmStart_6;
                    if (_cursor.isNull(_cursorIndexOfSunpmStart)) {
                        _tmpPmStart_6 = null;
                    } else {
                        _tmpPmStart_6 = _cursor.getString(_cursorIndexOfSunpmStart);
                    }
                    _tmpSunday.setPmStart(_tmpPmStart_6);
                    final String _tmpPmEnd_6;
                    if (_cursor.isNull(_cursorIndexOfSunpmEnd)) {
                        _tmpPmEnd_6 = null;
                    } else {
                        _tmpPmEnd_6 = _cursor.getString(_cursorIndexOfSunpmEnd);
                    }
                    _tmpSunday.setPmEnd(_tmpPmEnd_6);
                }
                // Built with the same argument order as in findById: geoLocation comes before
                // flags, and the days run from Monday to Sunday.
                _item = new BranchOffice(_tmpId,_tmpName,_tmpStreet,_tmpMunicipality,_tmpRegion,_tmpZipCode,_tmpInfo,_tmpGeoLocation,_tmpFlags,_tmpMonday,_tmpTuesday,_tmpWednesday,_tmpThursday,_tmpFriday,_tmpSaturday,_tmpSunday);
                final String _tmpNormName;
                if (_cursor.isNull(_cursorIndexOfNormName)) {
                    _tmpNormName = null;
                } else {
                    _tmpNormName = _cursor.getString(_cursorIndexOfNormName);
                }
                // The normalised values are set after construction, as in findById, so a NULL
                // column leaves the field null on the returned object.
                _item.setNormName(_tmpNormName);
                final String _tmpNormMunicipality;
                if (_cursor.isNull(_cursorIndexOfNormMunicipality)) {
                    _tmpNormMunicipality = null;
                } else {
                    _tmpNormMunicipality = _cursor.getString(_cursorIndexOfNormMunicipality);
                }
                _item.setNormMunicipality(_tmpNormMunicipality);
                // Items are appended in cursor order, one per row; nothing is filtered, sorted or
                // merged.
                _result.add(_item);
            }
            return _result;
        } finally {
            // Cleanup runs even if mapping any row throws, so a partial list is never returned and
            // the cursor is not left open.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every office whose name, normName, municipality or normMunicipality matches the
     * given LIKE pattern. The region column is not part of the match. The argument is used as the
     * pattern itself, so the caller supplies any wildcards. For example, "%abc%" matches a row
     * where any of the four fields contains abc, while "abc" matches only a field equal to abc,
     * ignoring case.
     */
    @Override
    public List<BranchOffice> findByRegion(String name) {
        // With OR across the four conditions, a row is returned once even when several of its
        // fields match. The normalised columns sit beside the raw ones, so either form of a name
        // can produce the match. COLLATE NOCASE in SQLite folds only ASCII letters, so other
        // letters must match in case.
        final String _sql = "SELECT * FROM branchoffices WHERE name LIKE ? COLLATE NOCASE OR normName LIKE ? COLLATE NOCASE OR municipality LIKE ? COLLATE NOCASE OR normMunicipality LIKE ? COLLATE NOCASE";
        // Four arguments, one for each LIKE placeholder.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        // The same string is bound to all four positions, in the column order of the WHERE clause:
        // name, normName, municipality, normMunicipality.
        _statement.bindString(_argIndex, name);
        _argIndex = 2;
        _statement.bindString(_argIndex, name);
        _argIndex = 3;
        _statement.bindString(_argIndex, name);
        _argIndex = 4;
        _statement.bindString(_argIndex, name);
        // Same blocking-call guard as the other reads, run after binding and before the query
        // executes.
        __db.assertNotSuspendingTransaction();
        // Same cursor options as the other reads: no copy, no cancellation.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Index lookup by name, so the search fails immediately if any of the 40 columns is
            // missing, even for a pattern that would match nothing.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
            final int _cursorIndexOfMunicipality = CursorUtil.getColumnIndexOrThrow(_cursor, "municipality");
            final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
            final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipCode");
            final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
            final int _cursorIndexOfFlags = CursorUtil.getColumnIndexOrThrow(_cursor, "flags");
            final int _cursorIndexOfNormName = CursorUtil.getColumnIndexOrThrow(_cursor, "normName");
            final int _cursorIndexOfNormMunicipality = CursorUtil.getColumnIndexOrThrow(_cursor, "normMunicipality");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfMonamStart = CursorUtil.getColumnIndexOrThrow(_cursor, "monamStart");
            final int _cursorIndexOfMonamEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "monamEnd");
            final int _cursorIndexOfMonpmStart = CursorUtil.getColumnIndexOrThrow(_cursor, "monpmStart");
            final int _cursorIndexOfMonpmEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "monpmEnd");
            final int _cursorIndexOfTueamStart = CursorUtil.getColumnIndexOrThrow(_cursor, "tueamStart");
            final int _cursorIndexOfTueamEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "tueamEnd");
            final int _cursorIndexOfTuepmStart = CursorUtil.getColumnIndexOrThrow(_cursor, "tuepmStart");
            final int _cursorIndexOfTuepmEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "tuepmEnd");
            final int _cursorIndexOfWedamStart = CursorUtil.getColumnIndexOrThrow(_cursor, "wedamStart");
            final int _cursorIndexOfWedamEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "wedamEnd");
            final int _cursorIndexOfWedpmStart = CursorUtil.getColumnIndexOrThrow(_cursor, "wedpmStart");
            final int _cursorIndexOfWedpmEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "wedpmEnd");
            final int _cursorIndexOfThuamStart = CursorUtil.getColumnIndexOrThrow(_cursor, "thuamStart");
            final int _cursorIndexOfThuamEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "thuamEnd");
            final int _cursorIndexOfThupmStart = CursorUtil.getColumnIndexOrThrow(_cursor, "thupmStart");
            final int _cursorIndexOfThupmEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "thupmEnd");
            final int _cursorIndexOfFriamStart = CursorUtil.getColumnIndexOrThrow(_cursor, "friamStart");
            final int _cursorIndexOfFriamEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "friamEnd");
            final int _cursorIndexOfFripmStart = CursorUtil.getColumnIndexOrThrow(_cursor, "fripmStart");
            final int _cursorIndexOfFripmEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "fripmEnd");
            final int _cursorIndexOfSatamStart = CursorUtil.getColumnIndexOrThrow(_cursor, "satamStart");
            final int _cursorIndexOfSatamEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "satamEnd");
            final int _cursorIndexOfSatpmStart = CursorUtil.getColumnIndexOrThrow(_cursor, "satpmStart");
            final int _cursorIndexOfSatpmEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "satpmEnd");
            final int _cursorIndexOfSunamStart = CursorUtil.getColumnIndexOrThrow(_cursor, "sunamStart");
            final int _cursorIndexOfSunamEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "sunamEnd");
            final int _cursorIndexOfSunpmStart = CursorUtil.getColumnIndexOrThrow(_cursor, "sunpmStart");
            final int _cursorIndexOfSunpmEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "sunpmEnd");
            // Presized to the number of matching rows; an empty match gives an empty list, not
            // null.
            final List<BranchOffice> _result = new ArrayList<BranchOffice>(_cursor.getCount());
            // One BranchOffice is built per matching row, with exactly the same mapping as getAll.
            while (_cursor.moveToNext()) {
                final BranchOffice _item;
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpStreet;
                if (_cursor.isNull(_cursorIndexOfStreet)) {
                    _tmpStreet = null;
                } else {
                    _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
                }
                final String _tmpMunicipality;
                if (_cursor.isNull(_cursorIndexOfMunicipality)) {
                    _tmpMunicipality = null;
                } else {
                    _tmpMunicipality = _cursor.getString(_cursorIndexOfMunicipality);
                }
                final String _tmpRegion;
                if (_cursor.isNull(_cursorIndexOfRegion)) {
                    _tmpRegion = null;
                } else {
                    _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
                }
                final String _tmpZipCode;
                if (_cursor.isNull(_cursorIndexOfZipCode)) {
                    _tmpZipCode = null;
                } else {
                    _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
                }
                final String _tmpInfo;
                if (_cursor.isNull(_cursorIndexOfInfo)) {
                    _tmpInfo = null;
                } else {
                    _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
                }
                // Flags are decoded through the shared converter only when the column is not NULL.
                final Flags _tmpFlags;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfFlags)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfFlags);
                }
                if (_tmp == null) {
                    _tmpFlags = null;
                } else {
                    _tmpFlags = __flags.fromFlagInt(_tmp);
                }
                // The same rule as in the other reads: a location is missing only when both
                // coordinates are NULL.
                final GeoLocation _tmpGeoLocation;
                if ((_cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude))) {
                    _tmpGeoLocation = null;
                } else {
                    _tmpGeoLocation = new GeoLocation();
                    final double _tmpLatitude;
                    _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                    _tmpGeoLocation.setLatitude(_tmpLatitude);
                    final double _tmpLongitude;
                    _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                    _tmpGeoLocation.setLongitude(_tmpLongitude);
                }
                final BusinessHours _tmpMonday;
                // Monday is null only when all four of its columns are NULL. Otherwise every time
                // is copied, nulls included.
                if ((((_cursor.isNull(_cursorIndexOfMonamStart) && _cursor.isNull(_cursorIndexOfMonamEnd)) && _cursor.isNull(_cursorIndexOfMonpmStart)) && _cursor.isNull(_cursorIndexOfMonpmEnd))) {
                    _tmpMonday = null;
                } else {
                    _tmpMonday = new BusinessHours();
                    final String _tmpAmStart;
                    if (_cursor.isNull(_cursorIndexOfMonamStart)) {
                        _tmpAmStart = null;
                    } else {
                        _tmpAmStart = _cursor.getString(_cursorIndexOfMonamStart);
                    }
                    _tmpMonday.setAmStart(_tmpAmStart);
                    final String _tmpAmEnd;
                    if (_cursor.isNull(_cursorIndexOfMonamEnd)) {
                        _tmpAmEnd = null;
                    } else {
                        _tmpAmEnd = _cursor.getString(_cursorIndexOfMonamEnd);
                    }
                    _tmpMonday.setAmEnd(_tmpAmEnd);
                    final String _tmpPmStart;
                    if (_cursor.isNull(_cursorIndexOfMonpmStart)) {
                        _tmpPmStart = null;
                    } else {
                        _tmpPmStart = _cursor.getString(_cursorIndexOfMonpmStart);
                    }
                    _tmpMonday.setPmStart(_tmpPmStart);
                    final String _tmpPmEnd;
                    if (_cursor.isNull(_cursorIndexOfMonpmEnd)) {
                        _tmpPmEnd = null;
                    } else {
                        _tmpPmEnd = _cursor.getString(_cursorIndexOfMonpmEnd);
                    }
                    _tmpMonday.setPmEnd(_tmpPmEnd);
                }
                final BusinessHours _tmpTuesday;
                // Tuesday uses the same test on its own four columns.
                if ((((_cursor.isNull(_cursorIndexOfTueamStart) && _cursor.isNull(_cursorIndexOfTueamEnd)) && _cursor.isNull(_cursorIndexOfTuepmStart)) && _cursor.isNull(_cursorIndexOfTuepmEnd))) {
                    _tmpTuesday = null;
                } else {
                    _tmpTuesday = new BusinessHours();
                    final String _tmpAmStart_1;
                    if (_cursor.isNull(_cursorIndexOfTueamStart)) {
                        _tmpAmStart_1 = null;
                    } else {
                        _tmpAmStart_1 = _cursor.getString(_cursorIndexOfTueamStart);
                    }
                    _tmpTuesday.setAmStart(_tmpAmStart_1);
                    final String _tmpAmEnd_1;
                    if (_cursor.isNull(_cursorIndexOfTueamEnd)) {
                        _tmpAmEnd_1 = null;
                    } else {
                        _tmpAmEnd_1 = _cursor.getString(_cursorIndexOfTueamEnd);
                    }
                    _tmpTuesday.setAmEnd(_tmpAmEnd_1);
                    final String _tmpPmStart_1;
                    if (_cursor.isNull(_cursorIndexOfTuepmStart)) {
                        _tmpPmStart_1 = null;
                    } else {
                        _tmpPmStart_1 = _cursor.getString(_cursorIndexOfTuepmStart);
                    }
                    _tmpTuesday.setPmStart(_tmpPmStart_1);
                    final String _tmpPmEnd_1;
                    if (_cursor.isNull(_cursorIndexOfTuepmEnd)) {
                        _tmpPmEnd_1 = null;
                    } else {
                        _tmpPmEnd_1 = _cursor.getString(_cursorIndexOfTuepmEnd);
                    }
                    _tmpTuesday.setPmEnd(_tmpPmEnd_1);
                }
                final BusinessHours _tmpWednesday;
                // Wednesday: a partly filled day, such as only wedamStart set, still gives an
                // object, with its other three fields null.
                if ((((_cursor.isNull(_cursorIndexOfWedamStart) && _cursor.isNull(_cursorIndexOfWedamEnd)) && _cursor.isNull(_cursorIndexOfWedpmStart)) && _cursor.isNull(_cursorIndexOfWedpmEnd))) {
                    _tmpWednesday = null;
                } else {
                    _tmpWednesday = new BusinessHours();
                    final String _tmpAmStart_2;
                    if (_cursor.isNull(_cursorIndexOfWedamStart)) {
                        _tmpAmStart_2 = null;
                    } else {
                        _tmpAmStart_2 = _cursor.getString(_cursorIndexOfWedamStart);
                    }
                    _tmpWednesday.setAmStart(_tmpAmStart_2);
                    final String _tmpAmEnd_2;
                    if (_cursor.isNull(_cursorIndexOfWedamEnd)) {
                        _tmpAmEnd_2 = null;
                    } else {
                        _tmpAmEnd_2 = _cursor.getString(_cursorIndexOfWedamEnd);
                    }
                    _tmpWednesday.setAmEnd(_tmpAmEnd_2);
                    final String _tmpPmStart_2;
                    if (_cursor.isNull(_cursorIndexOfWedpmStart)) {
                        _tmpPmStart_2 = null;
                    } else {
                        _tmpPmStart_2 = _cursor.getString(_cursorIndexOfWedpmStart);
                    }
                    _tmpWednesday.setPmStart(_tmpPmStart_2);
                    final String _tmpPmEnd_2;
                    if (_cursor.isNull(_cursorIndexOfWedpmEnd)) {
                        _tmpPmEnd_2 = null;
                    } else {
                        _tmpPmEnd_2 = _cursor.getString(_cursorIndexOfWedpmEnd);
                    }
                    _tmpWednesday.setPmEnd(_tmpPmEnd_2);
                }
                final BusinessHours _tmpThursday;
                // Thursday: same mapping as the other days.
                if ((((_cursor.isNull(_cursorIndexOfThuamStart) && _cursor.isNull(_cursorIndexOfThuamEnd)) && _cursor.isNull(_cursorIndexOfThupmStart)) && _cursor.isNull(_cursorIndexOfThupmEnd))) {
                    _tmpThursday = null;
                } else {
                    _tmpThursday = new BusinessHours();
                    final String _tmpAmStart_3;
                    if (_cursor.isNull(_cursorIndexOfThuamStart)) {
                        _tmpAmStart_3 = null;
                    } else {
                        _tmpAmStart_3 = _cursor.getString(_cursorIndexOfThuamStart);
                    }
                    _tmpThursday.setAmStart(_tmpAmStart_3);
                    final String _tmpAmEnd_3;
                    if (_cursor.isNull(_cursorIndexOfThuamEnd)) {
                        _tmpAmEnd_3 = null;
                    } else {
                        _tmpAmEnd_3 = _cursor.getString(_cursorIndexOfThuamEnd);
                    }
                    _tmpThursday.setAmEnd(_tmpAmEnd_3);
                    final String _tmpPmStart_3;
                    if (_cursor.isNull(_cursorIndexOfThupmStart)) {
                        _tmpPmStart_3 = null;
                    } else {
                        _tmpPmStart_3 = _cursor.getString(_cursorIndexOfThupmStart);
                    }
                    _tmpThursday.setPmStart(_tmpPmStart_3);
                    final String _tmpPmEnd_3;
                    if (_cursor.isNull(_cursorIndexOfThupmEnd)) {
                        _tmpPmEnd_3 = null;
                    } else {
                        _tmpPmEnd_3 = _cursor.getString(_cursorIndexOfThupmEnd);
                    }
                    _tmpThursday.setPmEnd(_tmpPmEnd_3);
                }
                final BusinessHours _tmpFriday;
                // Friday: same mapping as the other days.
                if ((((_cursor.isNull(_cursorIndexOfFriamStart) && _cursor.isNull(_cursorIndexOfFriamEnd)) && _cursor.isNull(_cursorIndexOfFripmStart)) && _cursor.isNull(_cursorIndexOfFripmEnd))) {
                    _tmpFriday = null;
                } else {
                    _tmpFriday = new BusinessHours();
                    final String _tmpAmStart_4;
                    if (_cursor.isNull(_cursorIndexOfFriamStart)) {
                        _tmpAmStart_4 = null;
                    } else {
                        _tmpAmStart_4 = _cursor.getString(_cursorIndexOfFriamStart);
                    }
                    _tmpFriday.setAmStart(_tmpAmStart_4);
                    final String _tmpAmEnd_4;
                    if (_cursor.isNull(_cursorIndexOfFriamEnd)) {
                        _tmpAmEnd_4 = null;
                    } else {
                        _tmpAmEnd_4 = _cursor.getString(_cursorIndexOfFriamEnd);
                    }
                    _tmpFriday.setAmEnd(_tmpAmEnd_4);
                    final String _tmpPmStart_4;
                    if (_cursor.isNull(_cursorIndexOfFripmStart)) {
                        _tmpPmStart_4 = null;
                    } else {
                        _tmpPmStart_4 = _cursor.getString(_cursorIndexOfFripmStart);
                    }
                    _tmpFriday.setPmStart(_tmpPmStart_4);
                    final String _tmpPmEnd_4;
                    if (_cursor.isNull(_cursorIndexOfFripmEnd)) {
                        _tmpPmEnd_4 = null;
                    } else {
                        _tmpPmEnd_4 = _cursor.getString(_cursorIndexOfFripmEnd);
                    }
                    _tmpFriday.setPmEnd(_tmpPmEnd_4);
                }
                final BusinessHours _tmpSaturday;
                // Saturday: same mapping as the other days.
                if ((((_cursor.isNull(_cursorIndexOfSatamStart) && _cursor.isNull(_cursorIndexOfSatamEnd)) && _cursor.isNull(_cursorIndexOfSatpmStart)) && _cursor.isNull(_cursorIndexOfSatpmEnd))) {
                    _tmpSaturday = null;
                } else {
                    _tmpSaturday = new BusinessHours();
                    final String _tmpAmStart_5;
                    if (_cursor.isNull(_cursorIndexOfSatamStart)) {
                        _tmpAmStart_5 = null;
                    } else {
                        _tmpAmStart_5 = _cursor.getString(_cursorIndexOfSatamStart);
                    }
                    _tmpSaturday.setAmStart(_tmpAmStart_5);
                    final String _tmpAmEnd_5;
                    if (_cursor.isNull(_cursorIndexOfSatamEnd)) {
                        _tmpAmEnd_5 = null;
                    } else {
                        _tmpAmEnd_5 = _cursor.getString(_cursorIndexOfSatamEnd);
                    }
                    _tmpSaturday.setAmEnd(_tmpAmEnd_5);
                    final String _tmpPmStart_5;
                    if (_cursor.isNull(_cursorIndexOfSatpmStart)) {
                        _tmpPmStart_5 = null;
                    } else {
                        _tmpPmStart_5 = _cursor.getString(_cursorIndexOfSatpmStart);
                    }
                    _tmpSaturday.setPmStart(_tmpPmStart_5);
                    final String _tmpPmEnd_5;
                    if (_cursor.isNull(_cursorIndexOfSatpmEnd)) {
                        _tmpPmEnd_5 = null;
                    } else {
                        _tmpPmEnd_5 = _cursor.getString(_cursorIndexOfSatpmEnd);
                    }
                    _tmpSaturday.setPmEnd(_tmpPmEnd_5);
                }
                final BusinessHours _tmpSunday;
                // Sunday is the last group, passed as the final constructor argument.
                if ((((_cursor.isNull(_cursorIndexOfSunamStart) && _cursor.isNull(_cursorIndexOfSunamEnd)) && _cursor.isNull(_cursorIndexOfSunpmStart)) && _cursor.isNull(_cursorIndexOfSunpmEnd))) {
                    _tmpSunday = null;
                } else {
                    _tmpSunday = new BusinessHours();
                    final String _tmpAmStart_6;
                    if (_cursor.isNull(_cursorIndexOfSunamStart)) {
                        _tmpAmStart_6 = null;
                    } else {
                        _tmpAmStart_6 = _cursor.getString(_cursorIndexOfSunamStart);
                    }
                    _tmpSunday.setAmStart(_tmpAmStart_6);
                    final String _tmpAmEnd_6;
                    if (_cursor.isNull(_cursorIndexOfSunamEnd)) {
                        _tmpAmEnd_6 = null;
                    } else {
                        _tmpAmEnd_6 = _cursor.getString(_cursorIndexOfSunamEnd);
                    }
                    _tmpSunday.setAmEnd(_tmpAmEnd_6);
                    final String _tmpPmStart_6;
                    if (_cursor.isNull(_cursorIndexOfSunpmStart)) {
                        _tmpPmStart_6 = null;
                    } else {
                        _tmpPmStart_6 = _cursor.getString(_cursorIndexOfSunpmStart);
                    }
                    _tmpSunday.setPmStart(_tmpPmStart_6);
                    final String _tmpPmEnd_6;
                    if (_cursor.isNull(_cursorIndexOfSunpmEnd)) {
                        _tmpPmEnd_6 = null;
                    } else {
                        _tmpPmEnd_6 = _cursor.getString(_cursorIndexOfSunpmEnd);
                    }
                    _tmpSunday.setPmEnd(_tmpPmEnd_6);
                }
                // Same constructor call and argument order as in the other two readers.
                _item = new BranchOffice(_tmpId,_tmpName,_tmpStreet,_tmpMunicipality,_tmpRegion,_tmpZipCode,_tmpInfo,_tmpGeoLocation,_tmpFlags,_tmpMonday,_tmpTuesday,_tmpWednesday,_tmpThursday,_tmpFriday,_tmpSaturday,_tmpSunday);
                final String _tmpNormName;
                if (_cursor.isNull(_cursorIndexOfNormName)) {
                    _tmpNormName = null;
                } else {
                    _tmpNormName = _cursor.getString(_cursorIndexOfNormName);
                }
                // Setters fill the two normalised fields, which the LIKE conditions above also
                // searched.
                _item.setNormName(_tmpNormName);
                final String _tmpNormMunicipality;
                if (_cursor.isNull(_cursorIndexOfNormMunicipality)) {
                    _tmpNormMunicipality = null;
                } else {
                    _tmpNormMunicipality = _cursor.getString(_cursorIndexOfNormMunicipality);
                }
                _item.setNormMunicipality(_tmpNormMunicipality);
                // Matches keep cursor order, since the query sets no ORDER BY.
                _result.add(_item);
            }
            return _result;
        } finally {
            // Cursor and pooled query are freed on every exit, normal or exceptional.
            _cursor.close();
            _statement.release();
        }
    }
}
