/*
 * Declares the Room database, with abstract accessors for twelve DAOs and the schema migrations
 * from version 12 to 22 as static Migration objects. Each migration advances exactly one version
 * and runs raw SQL through execSQL, so a chain of them can bring an older on-disk database up to
 * version 22 one step at a time. The Companion getters go through static accessors to the same
 * static fields, so both routes yield identical instances.
 */
package cz.pelvalin.fortuna.persistence.database.room;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import melnotro.branchoffice.AnalysisDao;
import melnotro.branchoffice.BranchOfficeDao;
import melnotro.branchoffice.BranchOfficeHistoryDao;
import melnotro.branchoffice.BranchOfficeSnapshotDao;
import melnotro.branchoffice.EventStartDao;
import melnotro.branchoffice.FilterDaoBase;
import melnotro.branchoffice.PlayNavigationDao;
import melnotro.branchoffice.QuickNavigationDao;
import melnotro.branchoffice.SearchHistoryDao;
import melnotro.branchoffice.SportDao;
import melnotro.branchoffice.TopicDao;
import melnotro.branchoffice.TranslationDao;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class AppDatabase extends RoomDatabase {
    public static final Companion Companion = new Companion(null);
    /**
     * IF EXISTS lets this step succeed on databases where ticketNotification was never created.
     */
    public static final Migration migration12To13 = new Migration(12, 13) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            database.execSQL("DROP TABLE IF EXISTS ticketNotification");
        }
    };
    public static final Migration migration13To14 = new Migration(13, 14) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            // SQLite accepts ADD with NOT NULL only when a non-null default is given, and every
            // existing sports row receives favourite 0.
            database.execSQL("ALTER TABLE sports ADD favourite INTEGER NOT NULL DEFAULT 0");
        }
    };
    public static final Migration migration14To15 = new Migration(14, 15) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            // The leading newlines and tabs are plain whitespace to SQLite. Without IF NOT EXISTS,
            // this step fails if an analysis table already exists.
            database.execSQL("\n\t\t\t\t\t\tCREATE TABLE analysis (\n\t\t\t\t\t\t\tid TEXT PRIMARY KEY NOT NULL,\n\t\t\t\t\t\t\ttitle TEXT NOT NULL,\n\t\t\t\t\t\t\timageId TEXT NOT NULL,\n\t\t\t\t\t\t\teventDate TEXT NOT NULL,\n\t\t\t\t\t\t\tmatchId TEXT NOT NULL,\n\t\t\t\t\t\t\ttext TEXT NOT NULL\n\t\t\t\t\t\t)\n\t\t\t\t\t\t");
        }
    };
    public static final Migration migration15To16 = new Migration(15, 16) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            // sportId is nullable, so rows already in searchhistory get null here.
            database.execSQL("ALTER TABLE searchhistory ADD sportId TEXT");
        }
    };
    public static final Migration migration16To17 = new Migration(16, 17) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            // topics holds only an id and a timestamp. As with analysis, the CREATE has no IF NOT
            // EXISTS.
            database.execSQL("\n\t\t\t\t\tCREATE TABLE topics (\n\t\t\t\t\t\tid TEXT PRIMARY KEY NOT NULL,\n        \t\t\t\ttimestamp INTEGER NOT NULL\n\t\t\t\t\t)\n\t\t\t\t");
        }
    };

    public static final Migration migration17To18 = new Migration(17, 18) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            // NOT NULL again needs DEFAULT 0, which existing quicknav rows receive.
            database.execSQL("ALTER TABLE quicknav ADD hot INTEGER NOT NULL DEFAULT 0");
        }
    };
    public static final Migration migration18To19 = new Migration(18, 19) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            // Rebuilds quicknav in four steps, the standard SQLite route for new column
            // definitions, because ALTER TABLE cannot redefine existing ones.
            database.execSQL("CREATE TABLE `new_quick_nav`(`id` INTEGER NOT NULL, `order` INTEGER NOT NULL, `url` TEXT NOT NULL, `label` TEXT NOT NULL, `icon` TEXT, `hot` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`) )");
            // id is left out of the copy. A single INTEGER primary key aliases the rowid in
            // SQLite, so each copied row gets a freshly assigned id rather than its old one.
            database.execSQL("INSERT INTO new_quick_nav(`order`, url, label, icon, hot) SELECT `order`, url, label, icon, hot  FROM quicknav");
            database.execSQL("DROP TABLE quicknav");
            // The rename must follow the drop, since the name quicknav stays taken until the old
            // table is gone.
            database.execSQL("ALTER TABLE new_quick_nav RENAME TO quicknav");
        }
    };
    public static final Migration migration19To20 = new Migration(19, 20) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            // The backticks only quote the identifier, and existing sports rows get numberMatches
            // 0.
            database.execSQL("ALTER TABLE sports ADD `numberMatches` INTEGER NOT NULL DEFAULT 0");
        }
    };
    public static final Migration migration20To21 = new Migration(20, 21) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            // Same NOT NULL DEFAULT rule. Every existing quicknav row starts with loggedInOnly 0.
            database.execSQL("ALTER TABLE quicknav ADD loggedInOnly INTEGER NOT NULL DEFAULT 0");
        }
    };
    public static final Migration migration21To22 = new Migration(21, 22) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            // IF NOT EXISTS turns this into a no-op when playnav is already present. Its columns
            // match quicknav as it stands after the earlier steps.
            database.execSQL("CREATE TABLE IF NOT EXISTS playnav (`id` INTEGER NOT NULL, `order` INTEGER NOT NULL, `url` TEXT NOT NULL, `label` TEXT NOT NULL, `icon` TEXT, `loggedInOnly` INTEGER NOT NULL DEFAULT 0, `hot` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`) )");
        }
    };

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }

        /**
         * Returns the object held in the static field, read through the static accessor below.
         */
        public final Migration getMigration12To13() {
            return AppDatabase.access$getMigration12To13$p();
        }

        public final Migration getMigration13To14() {
            return AppDatabase.access$getMigration13To14$p();
        }

        public final Migration getMigration14To15() {
            return AppDatabase.access$getMigration14To15$p();
        }

        public final Migration getMigration15To16() {
            return AppDatabase.access$getMigration15To16$p();
        }

        public final Migration getMigration16To17() {
            return AppDatabase.access$getMigration16To17$p();
        }

        public final Migration getMigration17To18() {
            return AppDatabase.access$getMigration17To18$p();
        }

        public final Migration getMigration18To19() {
            return AppDatabase.access$getMigration18To19$p();
        }

        public final Migration getMigration19To20() {
            return AppDatabase.access$getMigration19To20$p();
        }

        public final Migration getMigration20To21() {
            return AppDatabase.access$getMigration20To21$p();
        }

        public final Migration getMigration21To22() {
            return AppDatabase.access$getMigration21To22$p();
        }
    }

    /**
     * These accessors give the Companion read access to the static fields, and each returns the
     * stored instance unchanged.
     */
    public static final Migration access$getMigration12To13$p() {
        return migration12To13;
    }

    public static final Migration access$getMigration13To14$p() {
        return migration13To14;
    }

    public static final Migration access$getMigration14To15$p() {
        return migration14To15;
    }

    public static final Migration access$getMigration15To16$p() {
        return migration15To16;
    }

    public static final Migration access$getMigration16To17$p() {
        return migration16To17;
    }

    public static final Migration access$getMigration17To18$p() {
        return migration17To18;
    }

    public static final Migration access$getMigration18To19$p() {
        return migration18To19;
    }

    public static final Migration access$getMigration19To20$p() {
        return migration19To20;
    }

    public static final Migration access$getMigration20To21$p() {
        return migration20To21;
    }

    public static final Migration access$getMigration21To22$p() {
        return migration21To22;
    }

    /**
     * Room's generated subclass implements these abstract DAO accessors.
     */
    public abstract AnalysisDao analysisDao();

    public abstract BranchOfficeDao branchOfficeDao();

    public abstract BranchOfficeHistoryDao branchOfficeHistoryDao();

    public abstract BranchOfficeSnapshotDao branchOfficeSnapshotDao();

    public abstract EventStartDao eventStartDao();

    public abstract FilterDaoBase filterDao();

    public abstract PlayNavigationDao playNavigationDao();

    public abstract QuickNavigationDao quickNavigationDao();

    public abstract SearchHistoryDao searchHistoryDao();

    public abstract SportDao sportDao();

    public abstract TopicDao topicDao();

    public abstract TranslationDao translationDao();
}
