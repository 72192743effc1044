/*
 * Persists a history of branch offices in the `branchofficeshistory` table and reads it back.
 * `insert` flattens one `BranchOffice` into 41 columns: the scalar fields, the location, and four
 * time strings per weekday. `getAll` rebuilds the nested objects from those columns, newest
 * `roomId` first. `deleteById` trims the table to the rows with the highest `roomId`. The write
 * path and the read path share one `Flags` instance, so flags stored as an int decode with the
 * same converter that encoded them. Every public operation asserts it is not inside a suspending
 * transaction before touching the database.
 */
package melnotro.branchoffice;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import cz.pelvalin.fortuna.model.branchoffice.BranchOffice;
import cz.pelvalin.fortuna.model.branchoffice.BranchOfficeHistoryEntity;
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
 * Room's runtime calls the members below against the table schema, so column names and their order
 * must match that schema exactly.
 */
public final class BranchOfficeHistoryDao_Impl implements BranchOfficeHistoryDao {
    /**
     * Supplies the transactions and cursor queries used by every method.
     */
    private final RoomDatabase database;
    /**
     * Holds the compiled INSERT OR REPLACE statement, which is bound per entity by the anonymous
     * `bind` below.
     */
    private final EntityInsertionAdapter<BranchOfficeHistoryEntity> insertionAdapter;
    /**
     * A reusable compiled DELETE statement; callers must acquire it and release it around each
     * use.
     */
    private final SharedSQLiteStatement deleteStatement;
    /**
     * Converts `Flags` to an int for the `flags` column and back in `getAll`.
     */
    private final Flags flagsConverter = new Flags();

    /**
     * Only builds the statement holders here; no SQL runs until a DAO method is called.
     */
    public BranchOfficeHistoryDao_Impl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<BranchOfficeHistoryEntity>(roomDatabase) {
            @Override
            public String createQuery() {
                // The 41 placeholders line up one-to-one with the column list, and `bind` fills
                // them by position. A new column means a new placeholder and a shift of every
                // later index. OR REPLACE makes a row that conflicts on a unique key overwrite the
                // existing one instead of failing.
                return "INSERT OR REPLACE INTO `branchofficeshistory` (`roomId`,`id`,`name`,`street`,`municipality`,`region`,`zipCode`,`info`,`flags`,`normName`,`normMunicipality`,`latitude`,`longitude`,`monamStart`,`monamEnd`,`monpmStart`,`monpmEnd`,`tueamStart`,`tueamEnd`,`tuepmStart`,`tuepmEnd`,`wedamStart`,`wedamEnd`,`wedpmStart`,`wedpmEnd`,`thuamStart`,`thuamEnd`,`thupmStart`,`thupmEnd`,`friamStart`,`friamEnd`,`fripmStart`,`fripmEnd`,`satamStart`,`satamEnd`,`satpmStart`,`satpmEnd`,`sunamStart`,`sunamEnd`,`sunpmStart`,`sunpmEnd`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, BranchOfficeHistoryEntity branchOfficeHistoryEntity) {
                // Slot 1 is `roomId`, a primitive, so it always gets a value; the office's own
                // fields start at slot 2.
                supportSQLiteStatement.bindLong(1, branchOfficeHistoryEntity.getRoomId());
                BranchOffice office = branchOfficeHistoryEntity.getOffice();
                // `id` is bound without a null check, unlike the fields after it, so the office id
                // is expected to be non-null.
                supportSQLiteStatement.bindString(2, office.getId());
                // Nullable text fields are bound as SQL NULL. `getAll` turns a NULL back into a
                // Java null with `isNull`, so null survives a round trip.
                if (office.getName() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, office.getName());
                }
                if (office.getStreet() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, office.getStreet());
                }
                if (office.getMunicipality() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, office.getMunicipality());
                }
                if (office.getRegion() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, office.getRegion());
                }
                if (office.getZipCode() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, office.getZipCode());
                }
                if (office.getInfo() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, office.getInfo());
                }
                // Non-null flags pass through the shared converter to an int; null flags skip the
                // converter and become NULL in slot 9. The static accessor lets the anonymous
                // adapter reach the outer instance's converter.
                Integer convertFlags = office.getFlags() == null ? null : getFlagsConverter(BranchOfficeHistoryDao_Impl.this).toFlagInt(office.getFlags());
                if (convertFlags == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    // The converted int is widened to long because `bindLong` is the only integer
                    // binder.
                    supportSQLiteStatement.bindLong(9, (long) convertFlags.intValue());
                }
                if (office.getNormName() == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, office.getNormName());
                }
                if (office.getNormMunicipality() == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, office.getNormMunicipality());
                }
                // Latitude and longitude are bound together in slots 12 and 13. A missing location
                // writes NULL to both, which `getAll` reads back as no location.
                GeoLocation geoLocation = office.getGeoLocation();
                if (geoLocation != null) {
                    supportSQLiteStatement.bindDouble(12, geoLocation.getLatitude());
                    supportSQLiteStatement.bindDouble(13, geoLocation.getLongitude());
                } else {
                    supportSQLiteStatement.bindNull(12);
                    supportSQLiteStatement.bindNull(13);
                }
                // Each weekday takes four consecutive slots in the order AM start, AM end, PM
                // start, PM end, beginning at 14 + 4 × dayIndex with Monday as 0. Monday uses
                // 14–17; Sunday, day 6, starts at 14 + 24 = 38 and ends at 41, the last
                // placeholder.
                BusinessHours monday = office.getMonday();
                if (monday != null) {
                    // Within a present day, each of the four times is bound as its string or as
                    // NULL on its own.
                    if (monday.getAmStart() == null) {
                        supportSQLiteStatement.bindNull(14);
                    } else {
                        supportSQLiteStatement.bindString(14, monday.getAmStart());
                    }
                    if (monday.getAmEnd() == null) {
                        supportSQLiteStatement.bindNull(15);
                    } else {
                        supportSQLiteStatement.bindString(15, monday.getAmEnd());
                    }
                    if (monday.getPmStart() == null) {
                        supportSQLiteStatement.bindNull(16);
                    } else {
                        supportSQLiteStatement.bindString(16, monday.getPmStart());
                    }
                    if (monday.getPmEnd() == null) {
                        supportSQLiteStatement.bindNull(17);
                    } else {
                        supportSQLiteStatement.bindString(17, monday.getPmEnd());
                    }
                } else {
                    // An absent day fills all four of its slots with NULL. Because `getAll`
                    // returns null for a day whose four columns are all NULL, a `BusinessHours`
                    // with four null times also reads back as null.
                    supportSQLiteStatement.bindNull(14);
                    supportSQLiteStatement.bindNull(15);
                    supportSQLiteStatement.bindNull(16);
                    supportSQLiteStatement.bindNull(17);
                }
                // Tuesday uses slots 18–21, following the Monday pattern.
                BusinessHours tuesday = office.getTuesday();
                if (tuesday != null) {
                    if (tuesday.getAmStart() == null) {
                        supportSQLiteStatement.bindNull(18);
                    } else {
                        supportSQLiteStatement.bindString(18, tuesday.getAmStart());
                    }
                    if (tuesday.getAmEnd() == null) {
                        supportSQLiteStatement.bindNull(19);
                    } else {
                        supportSQLiteStatement.bindString(19, tuesday.getAmEnd());
                    }
                    if (tuesday.getPmStart() == null) {
                        supportSQLiteStatement.bindNull(20);
                    } else {
                        supportSQLiteStatement.bindString(20, tuesday.getPmStart());
                    }
                    if (tuesday.getPmEnd() == null) {
                        supportSQLiteStatement.bindNull(21);
                    } else {
                        supportSQLiteStatement.bindString(21, tuesday.getPmEnd());
                    }
                } else {
                    supportSQLiteStatement.bindNull(18);
                    supportSQLiteStatement.bindNull(19);
                    supportSQLiteStatement.bindNull(20);
                    supportSQLiteStatement.bindNull(21);
                }
                // Wednesday uses slots 22–25.
                BusinessHours wednesday = office.getWednesday();
                if (wednesday != null) {
                    if (wednesday.getAmStart() == null) {
                        supportSQLiteStatement.bindNull(22);
                    } else {
                        supportSQLiteStatement.bindString(22, wednesday.getAmStart());
                    }
                    if (wednesday.getAmEnd() == null) {
                        supportSQLiteStatement.bindNull(23);
                    } else {
                        supportSQLiteStatement.bindString(23, wednesday.getAmEnd());
                    }
                    if (wednesday.getPmStart() == null) {
                        supportSQLiteStatement.bindNull(24);
                    } else {
                        supportSQLiteStatement.bindString(24, wednesday.getPmStart());
                    }
                    if (wednesday.getPmEnd() == null) {
                        supportSQLiteStatement.bindNull(25);
                    } else {
                        supportSQLiteStatement.bindString(25, wednesday.getPmEnd());
                    }
                } else {
                    supportSQLiteStatement.bindNull(22);
                    supportSQLiteStatement.bindNull(23);
                    supportSQLiteStatement.bindNull(24);
                    supportSQLiteStatement.bindNull(25);
                }
                // Thursday uses slots 26–29.
                BusinessHours thursday = office.getThursday();
                if (thursday != null) {
                    if (thursday.getAmStart() == null) {
                        supportSQLiteStatement.bindNull(26);
                    } else {
                        supportSQLiteStatement.bindString(26, thursday.getAmStart());
                    }
                    if (thursday.getAmEnd() == null) {
                        supportSQLiteStatement.bindNull(27);
                    } else {
                        supportSQLiteStatement.bindString(27, thursday.getAmEnd());
                    }
                    if (thursday.getPmStart() == null) {
                        supportSQLiteStatement.bindNull(28);
                    } else {
                        supportSQLiteStatement.bindString(28, thursday.getPmStart());
                    }
                    if (thursday.getPmEnd() == null) {
                        supportSQLiteStatement.bindNull(29);
                    } else {
                        supportSQLiteStatement.bindString(29, thursday.getPmEnd());
                    }
                } else {
                    supportSQLiteStatement.bindNull(26);
                    supportSQLiteStatement.bindNull(27);
                    supportSQLiteStatement.bindNull(28);
                    supportSQLiteStatement.bindNull(29);
                }
                // Friday uses slots 30–33.
                BusinessHours friday = office.getFriday();
                if (friday != null) {
                    if (friday.getAmStart() == null) {
                        supportSQLiteStatement.bindNull(30);
                    } else {
                        supportSQLiteStatement.bindString(30, friday.getAmStart());
                    }
                    if (friday.getAmEnd() == null) {
                        supportSQLiteStatement.bindNull(31);
                    } else {
                        supportSQLiteStatement.bindString(31, friday.getAmEnd());
                    }
                    if (friday.getPmStart() == null) {
                        supportSQLiteStatement.bindNull(32);
                    } else {
                        supportSQLiteStatement.bindString(32, friday.getPmStart());
                    }
                    if (friday.getPmEnd() == null) {
                        supportSQLiteStatement.bindNull(33);
                    } else {
                        supportSQLiteStatement.bindString(33, friday.getPmEnd());
                    }
                } else {
                    supportSQLiteStatement.bindNull(30);
                    supportSQLiteStatement.bindNull(31);
                    supportSQLiteStatement.bindNull(32);
                    supportSQLiteStatement.bindNull(33);
                }
                // Saturday uses slots 34–37.
                BusinessHours saturday = office.getSaturday();
                if (saturday != null) {
                    if (saturday.getAmStart() == null) {
                        supportSQLiteStatement.bindNull(34);
                    } else {
                        supportSQLiteStatement.bindString(34, saturday.getAmStart());
                    }
                    if (saturday.getAmEnd() == null) {
                        supportSQLiteStatement.bindNull(35);
                    } else {
                        supportSQLiteStatement.bindString(35, saturday.getAmEnd());
                    }
                    if (saturday.getPmStart() == null) {
                        supportSQLiteStatement.bindNull(36);
                    } else {
                        supportSQLiteStatement.bindString(36, saturday.getPmStart());
                    }
                    if (saturday.getPmEnd() == null) {
                        supportSQLiteStatement.bindNull(37);
                    } else {
                        supportSQLiteStatement.bindString(37, saturday.getPmEnd());
                    }
                } else {
                    supportSQLiteStatement.bindNull(34);
                    supportSQLiteStatement.bindNull(35);
                    supportSQLiteStatement.bindNull(36);
                    supportSQLiteStatement.bindNull(37);
                }
                // Sunday uses slots 38–41, the last four placeholders.
                BusinessHours sunday = office.getSunday();
                if (sunday != null) {
                    if (sunday.getAmStart() == null) {
                        supportSQLiteStatement.bindNull(38);
                    } else {
                        supportSQLiteStatement.bindString(38, sunday.getAmStart());
                    }
                    if (sunday.getAmEnd() == null) {
                        supportSQLiteStatement.bindNull(39);
                    } else {
                        supportSQLiteStatement.bindString(39, sunday.getAmEnd());
                    }
                    if (sunday.getPmStart() == null) {
                        supportSQLiteStatement.bindNull(40);
                    } else {
                        supportSQLiteStatement.bindString(40, sunday.getPmStart());
                    }
                    if (sunday.getPmEnd() == null) {
                        supportSQLiteStatement.bindNull(41);
                    } else {
                        supportSQLiteStatement.bindString(41, sunday.getPmEnd());
                    }
                } else {
                    supportSQLiteStatement.bindNull(38);
                    supportSQLiteStatement.bindNull(39);
                    supportSQLiteStatement.bindNull(40);
                    supportSQLiteStatement.bindNull(41);
                }
            }
        };
        // One shared DELETE whose single parameter is the number of rows to keep.
        this.deleteStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // The subquery picks the `limit` largest `roomId` values, and every other row is
                // deleted. With roomIds 1–10 and limit 3, the subquery yields 10, 9 and 8, so rows
                // 1–7 go. With limit 0 the subquery is empty and NOT IN matches every row, so the
                // table is emptied. In SQLite a negative LIMIT means no bound, so nothing is
                // deleted.
                return "DELETE FROM branchofficeshistory WHERE roomId NOT IN (SELECT roomId FROM branchofficeshistory ORDER BY roomId DESC LIMIT ?)";
            }
        };
    }

    /**
     * A static accessor for the instance's converter, which the anonymous insertion adapter uses
     * to encode flags.
     */
    public static Flags getFlagsConverter(BranchOfficeHistoryDao_Impl branchOfficeHistoryDao_Impl) {
        return branchOfficeHistoryDao_Impl.flagsConverter;
    }

    /**
     * An empty list: this DAO needs no type converters supplied from outside, because it creates
     * its own `Flags` instance.
     */
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    // Keeps only the newest rows (by roomId), up to the given limit.
    @Override
    public void deleteById(int limit) {
        // Throws if called from inside a suspending transaction. Like the other operations, this
        // method runs blocking on the caller's thread.
        this.database.assertNotSuspendingTransaction();
        // Borrows the shared compiled statement. It must be released on every path, which the
        // `finally` block guarantees.
        SupportSQLiteStatement statement = this.deleteStatement.acquire();
        // Fills the DELETE's single `?`, the LIMIT of the subquery, with the row count to keep.
        statement.bindLong(1, (long) limit);
        // Wraps the delete in a transaction so it commits only if it completes.
        this.database.beginTransaction();
        try {
            // The number of deleted rows is returned by the call but not used.
            statement.executeUpdateDelete();
            // Marks the transaction to commit. If the update throws, this line is skipped and
            // `endTransaction` rolls back.
            this.database.setTransactionSuccessful();
        } finally {
            // The transaction is closed first and the statement is returned to its holder second.
            // Both happen even when the delete throws.
            this.database.endTransaction();
            this.deleteStatement.release(statement);
        }
    }

    @Override
    public void insert(BranchOfficeHistoryEntity branchOfficeHistoryEntity) {
        // Same precondition as in `deleteById`: no suspending transaction may be active on this
        // thread.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The adapter binds the entity through `bind` above and executes the INSERT OR
            // REPLACE.
            this.insertionAdapter.insert(branchOfficeHistoryEntity);
            // Reached only if the insert did not throw. Otherwise the write is rolled back in
            // `finally`.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<BranchOfficeHistoryEntity> getAll() {
        // Takes no arguments (0 bindings). Descending `roomId` order puts the newest row first in
        // the returned list, matching the rows `deleteById` keeps.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM branchofficeshistory ORDER BY roomId DESC", 0);
        this.database.assertNotSuspendingTransaction();
        // Runs the query outside any explicit transaction and returns a cursor, which must be
        // closed in `finally`.
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // All column indices are resolved by name once, before the loop. A missing column
            // throws here instead of while reading rows.
            int indexOfRoomId = CursorUtil.getColumnIndexOrThrow(cursor, "roomId");
            int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int indexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int indexOfStreet = CursorUtil.getColumnIndexOrThrow(cursor, "street");
            int indexOfMunicipality = CursorUtil.getColumnIndexOrThrow(cursor, "municipality");
            int indexOfRegion = CursorUtil.getColumnIndexOrThrow(cursor, "region");
            int indexOfZipCode = CursorUtil.getColumnIndexOrThrow(cursor, "zipCode");
            int indexOfInfo = CursorUtil.getColumnIndexOrThrow(cursor, "info");
            int indexOfFlags = CursorUtil.getColumnIndexOrThrow(cursor, "flags");
            int indexOfNormName = CursorUtil.getColumnIndexOrThrow(cursor, "normName");
            int indexOfNormMunicipality = CursorUtil.getColumnIndexOrThrow(cursor, "normMunicipality");
            int indexOfLatitude = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
            int indexOfLongitude = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
            int indexOfMonAmStart = CursorUtil.getColumnIndexOrThrow(cursor, "monamStart");
            int indexOfMonAmEnd = CursorUtil.getColumnIndexOrThrow(cursor, "monamEnd");
            int indexOfMonPmStart = CursorUtil.getColumnIndexOrThrow(cursor, "monpmStart");
            int indexOfMonPmEnd = CursorUtil.getColumnIndexOrThrow(cursor, "monpmEnd");
            int indexOfTueAmStart = CursorUtil.getColumnIndexOrThrow(cursor, "tueamStart");
            int indexOfTueAmEnd = CursorUtil.getColumnIndexOrThrow(cursor, "tueamEnd");
            int indexOfTuePmStart = CursorUtil.getColumnIndexOrThrow(cursor, "tuepmStart");
            int indexOfTuePmEnd = CursorUtil.getColumnIndexOrThrow(cursor, "tuepmEnd");
            int indexOfWedAmStart = CursorUtil.getColumnIndexOrThrow(cursor, "wedamStart");
            int indexOfWedAmEnd = CursorUtil.getColumnIndexOrThrow(cursor, "wedamEnd");
            int indexOfWedPmStart = CursorUtil.getColumnIndexOrThrow(cursor, "wedpmStart");
            int indexOfWedPmEnd = CursorUtil.getColumnIndexOrThrow(cursor, "wedpmEnd");
            int indexOfThuAmStart = CursorUtil.getColumnIndexOrThrow(cursor, "thuamStart");
            int indexOfThuAmEnd = CursorUtil.getColumnIndexOrThrow(cursor, "thuamEnd");
            int indexOfThuPmStart = CursorUtil.getColumnIndexOrThrow(cursor, "thupmStart");
            int indexOfThuPmEnd = CursorUtil.getColumnIndexOrThrow(cursor, "thupmEnd");
            int indexOfFriAmStart = CursorUtil.getColumnIndexOrThrow(cursor, "friamStart");
            int indexOfFriAmEnd = CursorUtil.getColumnIndexOrThrow(cursor, "friamEnd");
            int indexOfFriPmStart = CursorUtil.getColumnIndexOrThrow(cursor, "fripmStart");
            int indexOfFriPmEnd = CursorUtil.getColumnIndexOrThrow(cursor, "fripmEnd");
            int indexOfSatAmStart = CursorUtil.getColumnIndexOrThrow(cursor, "satamStart");
            int indexOfSatAmEnd = CursorUtil.getColumnIndexOrThrow(cursor, "satamEnd");
            int indexOfSatPmStart = CursorUtil.getColumnIndexOrThrow(cursor, "satpmStart");
            int indexOfSatPmEnd = CursorUtil.getColumnIndexOrThrow(cursor, "satpmEnd");
            int indexOfSunAmStart = CursorUtil.getColumnIndexOrThrow(cursor, "sunamStart");
            int indexOfSunAmEnd = CursorUtil.getColumnIndexOrThrow(cursor, "sunamEnd");
            int indexOfSunPmStart = CursorUtil.getColumnIndexOrThrow(cursor, "sunpmStart");
            int indexOfSunPmEnd = CursorUtil.getColumnIndexOrThrow(cursor, "sunpmEnd");
            // The list is presized to the row count. An empty table gives an empty list, not null.
            List<BranchOfficeHistoryEntity> list = new ArrayList<BranchOfficeHistoryEntity>(cursor.getCount());
            // `moveToNext` returns false after the last row, so the loop body never runs for an
            // empty result.
            for (;cursor.moveToNext();) {
                // Read without a null check, mirroring the unconditional `bindString` for `id` on
                // the write side.
                String id = cursor.getString(indexOfId);
                String name = cursor.isNull(indexOfName) ? null : cursor.getString(indexOfName);
                String street = cursor.isNull(indexOfStreet) ? null : cursor.getString(indexOfStreet);
                String municipality = cursor.isNull(indexOfMunicipality) ? null : cursor.getString(indexOfMunicipality);
                String region = cursor.isNull(indexOfRegion) ? null : cursor.getString(indexOfRegion);
                String zipCode = cursor.isNull(indexOfZipCode) ? null : cursor.getString(indexOfZipCode);
                String info = cursor.isNull(indexOfInfo) ? null : cursor.getString(indexOfInfo);
                // NULL in `flags` gives null `Flags`; any stored int is decoded by the same
                // converter instance used on insert.
                Integer flagsValue = cursor.isNull(indexOfFlags) ? null : Integer.valueOf(cursor.getInt(indexOfFlags));
                Flags flags = flagsValue == null ? null : this.flagsConverter.fromFlagInt(flagsValue.intValue());
                // A location is created if at least one coordinate is non-null; only when both are
                // NULL is it null. The two coordinates are then read with `getDouble` without a
                // per-column null check.
                GeoLocation geoLocation = (cursor.isNull(indexOfLatitude) && cursor.isNull(indexOfLongitude)) ? null : new GeoLocation();
                if (geoLocation != null) {
                    geoLocation.setLatitude(cursor.getDouble(indexOfLatitude));
                    geoLocation.setLongitude(cursor.getDouble(indexOfLongitude));
                }
                // A day exists if any of its four columns is non-null. For example, if only
                // `monpmEnd` is set, Monday comes back with only `pmEnd` filled and the other
                // three times null. If all four are NULL, the day is null.
                BusinessHours monday = (cursor.isNull(indexOfMonAmStart) && cursor.isNull(indexOfMonAmEnd) && cursor.isNull(indexOfMonPmStart) && cursor.isNull(indexOfMonPmEnd)) ? null : new BusinessHours();
                if (monday != null) {
                    monday.setAmStart(cursor.isNull(indexOfMonAmStart) ? null : cursor.getString(indexOfMonAmStart));
                    monday.setAmEnd(cursor.isNull(indexOfMonAmEnd) ? null : cursor.getString(indexOfMonAmEnd));
                    monday.setPmStart(cursor.isNull(indexOfMonPmStart) ? null : cursor.getString(indexOfMonPmStart));
                    monday.setPmEnd(cursor.isNull(indexOfMonPmEnd) ? null : cursor.getString(indexOfMonPmEnd));
                }
                // Tuesday follows the same rule using its four columns.
                BusinessHours tuesday = (cursor.isNull(indexOfTueAmStart) && cursor.isNull(indexOfTueAmEnd) && cursor.isNull(indexOfTuePmStart) && cursor.isNull(indexOfTuePmEnd)) ? null : new BusinessHours();
                if (tuesday != null) {
                    tuesday.setAmStart(cursor.isNull(indexOfTueAmStart) ? null : cursor.getString(indexOfTueAmStart));
                    tuesday.setAmEnd(cursor.isNull(indexOfTueAmEnd) ? null : cursor.getString(indexOfTueAmEnd));
                    tuesday.setPmStart(cursor.isNull(indexOfTuePmStart) ? null : cursor.getString(indexOfTuePmStart));
                    tuesday.setPmEnd(cursor.isNull(indexOfTuePmEnd) ? null : cursor.getString(indexOfTuePmEnd));
                }
                // Wednesday follows the same rule.
                BusinessHours wednesday = (cursor.isNull(indexOfWedAmStart) && cursor.isNull(indexOfWedAmEnd) && cursor.isNull(indexOfWedPmStart) && cursor.isNull(indexOfWedPmEnd)) ? null : new BusinessHours();
                if (wednesday != null) {
                    wednesday.setAmStart(cursor.isNull(indexOfWedAmStart) ? null : cursor.getString(indexOfWedAmStart));
                    wednesday.setAmEnd(cursor.isNull(indexOfWedAmEnd) ? null : cursor.getString(indexOfWedAmEnd));
                    wednesday.setPmStart(cursor.isNull(indexOfWedPmStart) ? null : cursor.getString(indexOfWedPmStart));
                    wednesday.setPmEnd(cursor.isNull(indexOfWedPmEnd) ? null : cursor.getString(indexOfWedPmEnd));
                }
                // Thursday follows the same rule.
                BusinessHours thursday = (cursor.isNull(indexOfThuAmStart) && cursor.isNull(indexOfThuAmEnd) && cursor.isNull(indexOfThuPmStart) && cursor.isNull(indexOfThuPmEnd)) ? null : new BusinessHours();
                if (thursday != null) {
                    thursday.setAmStart(cursor.isNull(indexOfThuAmStart) ? null : cursor.getString(indexOfThuAmStart));
                    thursday.setAmEnd(cursor.isNull(indexOfThuAmEnd) ? null : cursor.getString(indexOfThuAmEnd));
                    thursday.setPmStart(cursor.isNull(indexOfThuPmStart) ? null : cursor.getString(indexOfThuPmStart));
                    thursday.setPmEnd(cursor.isNull(indexOfThuPmEnd) ? null : cursor.getString(indexOfThuPmEnd));
                }
                // Friday follows the same rule.
                BusinessHours friday = (cursor.isNull(indexOfFriAmStart) && cursor.isNull(indexOfFriAmEnd) && cursor.isNull(indexOfFriPmStart) && cursor.isNull(indexOfFriPmEnd)) ? null : new BusinessHours();
                if (friday != null) {
                    friday.setAmStart(cursor.isNull(indexOfFriAmStart) ? null : cursor.getString(indexOfFriAmStart));
                    friday.setAmEnd(cursor.isNull(indexOfFriAmEnd) ? null : cursor.getString(indexOfFriAmEnd));
                    friday.setPmStart(cursor.isNull(indexOfFriPmStart) ? null : cursor.getString(indexOfFriPmStart));
                    friday.setPmEnd(cursor.isNull(indexOfFriPmEnd) ? null : cursor.getString(indexOfFriPmEnd));
                }
                // Saturday follows the same rule.
                BusinessHours saturday = (cursor.isNull(indexOfSatAmStart) && cursor.isNull(indexOfSatAmEnd) && cursor.isNull(indexOfSatPmStart) && cursor.isNull(indexOfSatPmEnd)) ? null : new BusinessHours();
                if (saturday != null) {
                    saturday.setAmStart(cursor.isNull(indexOfSatAmStart) ? null : cursor.getString(indexOfSatAmStart));
                    saturday.setAmEnd(cursor.isNull(indexOfSatAmEnd) ? null : cursor.getString(indexOfSatAmEnd));
                    saturday.setPmStart(cursor.isNull(indexOfSatPmStart) ? null : cursor.getString(indexOfSatPmStart));
                    saturday.setPmEnd(cursor.isNull(indexOfSatPmEnd) ? null : cursor.getString(indexOfSatPmEnd));
                }
                // Sunday follows the same rule, over the last four columns.
                BusinessHours sunday = (cursor.isNull(indexOfSunAmStart) && cursor.isNull(indexOfSunAmEnd) && cursor.isNull(indexOfSunPmStart) && cursor.isNull(indexOfSunPmEnd)) ? null : new BusinessHours();
                if (sunday != null) {
                    sunday.setAmStart(cursor.isNull(indexOfSunAmStart) ? null : cursor.getString(indexOfSunAmStart));
                    sunday.setAmEnd(cursor.isNull(indexOfSunAmEnd) ? null : cursor.getString(indexOfSunAmEnd));
                    sunday.setPmStart(cursor.isNull(indexOfSunPmStart) ? null : cursor.getString(indexOfSunPmStart));
                    sunday.setPmEnd(cursor.isNull(indexOfSunPmEnd) ? null : cursor.getString(indexOfSunPmEnd));
                }
                // The argument order here differs from the column order: location comes before
                // flags, and the normalized names are absent. A reordering of the constructor must
                // be mirrored in this call.
                BranchOffice branchOffice = new BranchOffice(id, name, street, municipality, region, zipCode, info, geoLocation, flags, monday, tuesday, wednesday, thursday, friday, saturday, sunday);
                // The normalized fields are not constructor parameters, so they are restored
                // through setters after construction.
                branchOffice.setNormName(cursor.isNull(indexOfNormName) ? null : cursor.getString(indexOfNormName));
                branchOffice.setNormMunicipality(cursor.isNull(indexOfNormMunicipality) ? null : cursor.getString(indexOfNormMunicipality));
                BranchOfficeHistoryEntity branchOfficeHistoryEntity = new BranchOfficeHistoryEntity(branchOffice);
                // `roomId` is set after construction from the stored row, so a later insert of
                // this entity carries the same `roomId` and replaces the row instead of adding
                // one.
                branchOfficeHistoryEntity.setRoomId(cursor.getLong(indexOfRoomId));
                list.add(branchOfficeHistoryEntity);
            }
            return list;
        } finally {
            // Closes the cursor and releases the pooled query even if reading a row throws.
            cursor.close();
            query.release();
        }
    }
}
