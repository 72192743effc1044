/*
 * Defines the on-disk schema of a Room database with twelve tables and serves a lazily created DAO
 * object for each table group. createOpenHelper wraps a RoomOpenHelper.Delegate that creates,
 * drops and validates the tables, and hands it to the configured SQLite open-helper factory. The
 * delegate's onOpen records the open handle and starts the invalidation tracker, which watches the
 * same twelve table names listed in createInvalidationTracker. clearAllTables empties every table
 * in one transaction and then compacts the file. Each DAO accessor builds its implementation once
 * under a lock on this instance and returns that same object on every later call.
 */
package cz.pelvalin.fortuna.persistence.database.room;

import androidx.room.RoomDatabase;

import melnotro.branchoffice.AnalysisDao;
import melnotro.branchoffice.AnalysisDaoImpl;
import melnotro.branchoffice.BranchOfficeDao;
import melnotro.branchoffice.BranchOfficeDaoImpl;
import melnotro.branchoffice.BranchOfficeHistoryDao;
import melnotro.branchoffice.BranchOfficeHistoryDao_Impl;
import melnotro.branchoffice.BranchOfficeSnapshotDao;
import melnotro.branchoffice.CarouselDaoImpl;
import melnotro.branchoffice.EventStartDao;
import melnotro.branchoffice.EventStartDaoImpl;
import melnotro.branchoffice.FilterDaoBase;
import melnotro.branchoffice.FilterDaoImpl;
import melnotro.branchoffice.PlayNavigationDao;
import melnotro.branchoffice.PlayNavigationDaoImpl;
import melnotro.branchoffice.QuickNavigationDao;
import melnotro.branchoffice.QuickNavigationDaoImpl;
import melnotro.branchoffice.SearchHistoryDao;
import melnotro.branchoffice.SearchHistoryDao2;
import melnotro.branchoffice.SportDao;
import melnotro.branchoffice.SportDaoImpl;
import melnotro.branchoffice.TopicDao;
import melnotro.branchoffice.TopicDaoImpl;
import melnotro.branchoffice.TranslationDao;
import melnotro.branchoffice.TranslationDaoImpl;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database for the abstract AppDatabase. Every table name appears in four places that
 * must stay in step: createAllTables, dropAllTables, onValidateSchema and
 * createInvalidationTracker, plus the DELETE list in clearAllTables.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Cache fields for the DAO accessors below. They are volatile so that the unlocked first null
   * check in each accessor sees a fully built DAO written by another thread. All twelve start null
   * and are filled at most once each.
   */
  public volatile PlayNavigationDao playNavigationDao;

  public volatile QuickNavigationDao quickNavigationDao;

  public volatile SportDao sportDao;

  public volatile FilterDaoBase filterDao;

  public volatile BranchOfficeSnapshotDao branchOfficeSnapshotDao;

  public volatile TranslationDao translationDao;

  public volatile BranchOfficeDao branchOfficeDao;

  public volatile SearchHistoryDao searchHistoryDao;

  public volatile BranchOfficeHistoryDao branchOfficeHistoryDao;

  public volatile EventStartDao eventStartDao;

  public volatile AnalysisDao analysisDao;

  public volatile TopicDao topicDao;

  /**
   * Builds the open helper without opening the file. The database is only created, migrated or
   * validated when the returned helper is first asked for a readable or writable database.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The delegate carries schema version 22. RoomOpenHelper compares it with the version stored
    // in the file to choose between creating fresh tables and running migrations.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(22) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // Primary key is the text id alone, so inserting a second row with the same id conflicts
        // with the first.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sports` (`id` TEXT NOT NULL, `name` TEXT, `icon` TEXT, `order` INTEGER NOT NULL, `favourite` INTEGER NOT NULL, `numberMatches` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Composite key: the same filter id may appear once per sportId. For example, ("a","1")
        // and ("a","2") are two rows, but a second ("a","1") conflicts.
        db.execSQL("CREATE TABLE IF NOT EXISTS `filters` (`id` TEXT NOT NULL, `sportId` TEXT NOT NULL, `name` TEXT, `order` INTEGER NOT NULL, PRIMARY KEY(`id`, `sportId`))");
        // AUTOINCREMENT makes SQLite hand out ids that grow and are not reused after deletes, so
        // callers can insert with id 0 and let the database choose.
        db.execSQL("CREATE TABLE IF NOT EXISTS `quicknav` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `order` INTEGER NOT NULL, `url` TEXT NOT NULL, `label` TEXT NOT NULL, `icon` TEXT, `hot` INTEGER NOT NULL, `loggedInOnly` INTEGER NOT NULL)");
        // Same column layout and key rule as quicknav, kept as a separate table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `playnav` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `order` INTEGER NOT NULL, `url` TEXT NOT NULL, `label` TEXT NOT NULL, `icon` TEXT, `hot` INTEGER NOT NULL, `loggedInOnly` INTEGER NOT NULL)");
        // Unlike the two navigation tables, the integer id here is a plain primary key without
        // AUTOINCREMENT, so ids come from the inserted rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `carousel` (`id` INTEGER NOT NULL, `title` TEXT, `pictureId` TEXT, `url` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `translations` (`key` TEXT NOT NULL, `translation` TEXT NOT NULL, PRIMARY KEY(`key`))");
        // 40 columns: 12 for identity, address, flags, normalized names and coordinates, then 28
        // opening-time columns. The 28 are 7 days times morning and afternoon times start and end,
        // all stored as nullable text.
        db.execSQL("CREATE TABLE IF NOT EXISTS `branchoffices` (`id` TEXT NOT NULL, `name` TEXT, `street` TEXT, `municipality` TEXT, `region` TEXT, `zipCode` TEXT, `info` TEXT, `flags` INTEGER, `normName` TEXT, `normMunicipality` TEXT, `latitude` REAL, `longitude` REAL, `monamStart` TEXT, `monamEnd` TEXT, `monpmStart` TEXT, `monpmEnd` TEXT, `tueamStart` TEXT, `tueamEnd` TEXT, `tuepmStart` TEXT, `tuepmEnd` TEXT, `wedamStart` TEXT, `wedamEnd` TEXT, `wedpmStart` TEXT, `wedpmEnd` TEXT, `thuamStart` TEXT, `thuamEnd` TEXT, `thupmStart` TEXT, `thupmEnd` TEXT, `friamStart` TEXT, `friamEnd` TEXT, `fripmStart` TEXT, `fripmEnd` TEXT, `satamStart` TEXT, `satamEnd` TEXT, `satpmStart` TEXT, `satpmEnd` TEXT, `sunamStart` TEXT, `sunamEnd` TEXT, `sunpmStart` TEXT, `sunpmEnd` TEXT, PRIMARY KEY(`id`))");
        // Same 40 columns as branchoffices plus roomId. The primary key is still the text id, so
        // roomId is an ordinary NOT NULL integer and does not make rows unique.
        db.execSQL("CREATE TABLE IF NOT EXISTS `branchofficeshistory` (`roomId` INTEGER NOT NULL, `id` TEXT NOT NULL, `name` TEXT, `street` TEXT, `municipality` TEXT, `region` TEXT, `zipCode` TEXT, `info` TEXT, `flags` INTEGER, `normName` TEXT, `normMunicipality` TEXT, `latitude` REAL, `longitude` REAL, `monamStart` TEXT, `monamEnd` TEXT, `monpmStart` TEXT, `monpmEnd` TEXT, `tueamStart` TEXT, `tueamEnd` TEXT, `tuepmStart` TEXT, `tuepmEnd` TEXT, `wedamStart` TEXT, `wedamEnd` TEXT, `wedpmStart` TEXT, `wedpmEnd` TEXT, `thuamStart` TEXT, `thuamEnd` TEXT, `thupmStart` TEXT, `thupmEnd` TEXT, `friamStart` TEXT, `friamEnd` TEXT, `fripmStart` TEXT, `fripmEnd` TEXT, `satamStart` TEXT, `satamEnd` TEXT, `satpmStart` TEXT, `satpmEnd` TEXT, `sunamStart` TEXT, `sunamEnd` TEXT, `sunpmStart` TEXT, `sunpmEnd` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `eventstart` (`id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by deeplink, so the table holds at most one row per deeplink however many times it
        // is saved. roomId here is also not part of the key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `searchhistory` (`roomId` INTEGER NOT NULL, `iconResource` INTEGER NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT, `deeplink` TEXT NOT NULL, `isLive` INTEGER NOT NULL, `sportId` TEXT, PRIMARY KEY(`deeplink`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `analysis` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `imageId` TEXT NOT NULL, `eventDate` TEXT NOT NULL, `matchId` TEXT NOT NULL, `text` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `topics` (`id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Room's bookkeeping table. It holds a single row, id 42, whose identity_hash is compared
        // on open with the first hash string passed to RoomOpenHelper below.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here must be exactly the identity hash passed as the third
        // RoomOpenHelper argument. If they differ, the next open treats the schema as changed.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dff5b5d1ff13497a6b4bef42f036913c')");
      }

      // Called when a destructive migration is allowed and needed. It removes all twelve tables,
      // and RoomOpenHelper then calls createAllTables to rebuild them empty.
      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `sports`");
        db.execSQL("DROP TABLE IF EXISTS `filters`");
        db.execSQL("DROP TABLE IF EXISTS `quicknav`");
        db.execSQL("DROP TABLE IF EXISTS `playnav`");
        db.execSQL("DROP TABLE IF EXISTS `carousel`");
        db.execSQL("DROP TABLE IF EXISTS `translations`");
        db.execSQL("DROP TABLE IF EXISTS `branchoffices`");
        db.execSQL("DROP TABLE IF EXISTS `branchofficeshistory`");
        db.execSQL("DROP TABLE IF EXISTS `eventstart`");
        db.execSQL("DROP TABLE IF EXISTS `searchhistory`");
        db.execSQL("DROP TABLE IF EXISTS `analysis`");
        db.execSQL("DROP TABLE IF EXISTS `topics`");
        // The callback list is read once into a local, so the null check and the loop use the same
        // list. A null list simply means no callbacks were registered.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables on a new file and only forwards the event to registered
      // callbacks. No seed data is inserted here.
      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Runs on every open, after creation or migration and validation have finished.
      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // The handle is stored before the invalidation tracker is set up and before callbacks run,
        // so both already see an attached database.
        mDatabase = db;
        // Sets up the tracker's change-recording state on this connection. Change notifications
        // for the twelve tables depend on this step.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Removes full-text-search sync triggers before any migration runs. This schema declares no
      // FTS tables, so normally there is nothing to drop.
      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // No post-migration work is needed. Validation happens separately in onValidateSchema.
      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      // Checks each table in a fixed order by building the expected TableInfo and reading the
      // actual one from the file. It returns at the first mismatch with a message showing both,
      // and RoomOpenHelper treats a false result as a failed creation or migration. Column
      // arguments are name, SQL type, notNull, primary-key position (0 means not in the key),
      // default value and how the column was defined.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // The map size hint matches the column count, six here. The map is only used for this
        // comparison.
        final HashMap<String, TableInfo.Column> _columnsSports = new HashMap<String, TableInfo.Column>(6);
        // Position 1 marks id as the sole primary-key column, matching PRIMARY KEY(`id`) in
        // createAllTables.
        _columnsSports.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsSports.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsSports.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
        _columnsSports.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
        _columnsSports.put("favourite", new TableInfo.Column("favourite", "INTEGER", true, 0, null, 1));
        _columnsSports.put("numberMatches", new TableInfo.Column("numberMatches", "INTEGER", true, 0, null, 1));
        // Empty sets state that no foreign keys or indices are expected for this table.
        final HashSet _foreignKeysSports = new HashSet(0);
        final HashSet _indicesSports = new HashSet(0);
        final TableInfo _infoSports = new TableInfo("sports", _columnsSports, _foreignKeysSports, _indicesSports);
        final TableInfo _existingSports = TableInfo.read(db, "sports");
        // A type, nullability or key-position difference in any column makes the two TableInfo
        // values unequal, so opening fails instead of reading misshapen rows.
        if (!_infoSports.equals(_existingSports)) {
          return new RoomOpenHelper.ValidationResult(false, "sports(cz.pelvalin.fortuna.model.prematch.response.SportItem).\n"
                  + " Expected:\n" + _infoSports + "\n"
                  + " Found:\n" + _existingSports);
        }
        // Four columns, with a two-part primary key.
        final HashMap<String, TableInfo.Column> _columnsFilters = new HashMap<String, TableInfo.Column>(4);
        _columnsFilters.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        // Position 2 makes sportId the second key column after id at position 1, matching PRIMARY
        // KEY(`id`, `sportId`). Swapping the positions would fail validation.
        _columnsFilters.put("sportId", new TableInfo.Column("sportId", "TEXT", true, 2, null, 1));
        _columnsFilters.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsFilters.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysFilters = new HashSet(0);
        final HashSet _indicesFilters = new HashSet(0);
        final TableInfo _infoFilters = new TableInfo("filters", _columnsFilters, _foreignKeysFilters, _indicesFilters);
        final TableInfo _existingFilters = TableInfo.read(db, "filters");
        if (!_infoFilters.equals(_existingFilters)) {
          return new RoomOpenHelper.ValidationResult(false, "filters(cz.pelvalin.fortuna.model.prematch.response.FilterItem).\n"
                  + " Expected:\n" + _infoFilters + "\n"
                  + " Found:\n" + _existingFilters);
        }
        // The AUTOINCREMENT id still reads back as an INTEGER column at key position 1.
        // AUTOINCREMENT itself is not part of the column comparison.
        final HashMap<String, TableInfo.Column> _columnsQuickNav = new HashMap<String, TableInfo.Column>(7);
        _columnsQuickNav.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsQuickNav.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
        _columnsQuickNav.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsQuickNav.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, 1));
        _columnsQuickNav.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
        _columnsQuickNav.put("hot", new TableInfo.Column("hot", "INTEGER", true, 0, null, 1));
        _columnsQuickNav.put("loggedInOnly", new TableInfo.Column("loggedInOnly", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysQuickNav = new HashSet(0);
        final HashSet _indicesQuickNav = new HashSet(0);
        final TableInfo _infoQuickNav = new TableInfo("quicknav", _columnsQuickNav, _foreignKeysQuickNav, _indicesQuickNav);
        final TableInfo _existingQuickNav = TableInfo.read(db, "quicknav");
        if (!_infoQuickNav.equals(_existingQuickNav)) {
          return new RoomOpenHelper.ValidationResult(false, "quicknav(cz.pelvalin.fortuna.model.homepage.QuickNavigationEntity).\n"
                  + " Expected:\n" + _infoQuickNav + "\n"
                  + " Found:\n" + _existingQuickNav);
        }
        // Identical expectations to quicknav, checked against the playnav table.
        final HashMap<String, TableInfo.Column> _columnsPlayNav = new HashMap<String, TableInfo.Column>(7);
        _columnsPlayNav.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPlayNav.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
        _columnsPlayNav.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsPlayNav.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, 1));
        _columnsPlayNav.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
        _columnsPlayNav.put("hot", new TableInfo.Column("hot", "INTEGER", true, 0, null, 1));
        _columnsPlayNav.put("loggedInOnly", new TableInfo.Column("loggedInOnly", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysPlayNav = new HashSet(0);
        final HashSet _indicesPlayNav = new HashSet(0);
        final TableInfo _infoPlayNav = new TableInfo("playnav", _columnsPlayNav, _foreignKeysPlayNav, _indicesPlayNav);
        final TableInfo _existingPlayNav = TableInfo.read(db, "playnav");
        if (!_infoPlayNav.equals(_existingPlayNav)) {
          return new RoomOpenHelper.ValidationResult(false, "playnav(cz.pelvalin.fortuna.model.homepage.PlayNavigationEntity).\n"
                  + " Expected:\n" + _infoPlayNav + "\n"
                  + " Found:\n" + _existingPlayNav);
        }
        // Every column except the id is nullable, matching the carousel DDL.
        final HashMap<String, TableInfo.Column> _columnsCarousel = new HashMap<String, TableInfo.Column>(4);
        _columnsCarousel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCarousel.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsCarousel.put("pictureId", new TableInfo.Column("pictureId", "TEXT", false, 0, null, 1));
        _columnsCarousel.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysCarousel = new HashSet(0);
        final HashSet _indicesCarousel = new HashSet(0);
        final TableInfo _infoCarousel = new TableInfo("carousel", _columnsCarousel, _foreignKeysCarousel, _indicesCarousel);
        final TableInfo _existingCarousel = TableInfo.read(db, "carousel");
        if (!_infoCarousel.equals(_existingCarousel)) {
          return new RoomOpenHelper.ValidationResult(false, "carousel(cz.pelvalin.fortuna.model.homepage.CarouselItem).\n"
                  + " Expected:\n" + _infoCarousel + "\n"
                  + " Found:\n" + _existingCarousel);
        }
        // Both columns are NOT NULL, so a translation row cannot hold a null value.
        final HashMap<String, TableInfo.Column> _columnsTranslations = new HashMap<String, TableInfo.Column>(2);
        _columnsTranslations.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
        _columnsTranslations.put("translation", new TableInfo.Column("translation", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysTranslations = new HashSet(0);
        final HashSet _indicesTranslations = new HashSet(0);
        final TableInfo _infoTranslations = new TableInfo("translations", _columnsTranslations, _foreignKeysTranslations, _indicesTranslations);
        final TableInfo _existingTranslations = TableInfo.read(db, "translations");
        if (!_infoTranslations.equals(_existingTranslations)) {
          return new RoomOpenHelper.ValidationResult(false, "translations(cz.pelvalin.fortuna.persistence.database.TranslationEntity).\n"
                  + " Expected:\n" + _infoTranslations + "\n"
                  + " Found:\n" + _existingTranslations);
        }
        // Size hint 40 matches the 40 columns created for branchoffices.
        final HashMap<String, TableInfo.Column> _columnsBranchOffices = new HashMap<String, TableInfo.Column>(40);
        _columnsBranchOffices.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsBranchOffices.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsBranchOffices.put("street", new TableInfo.Column("street", "TEXT", false, 0, null, 1));
        _columnsBranchOffices.put("municipality", new TableInfo.Column("municipality", "TEXT", false, 0, null, 1));
        _columnsBranchOffices.put("region", new TableInfo.Column("region", "TEXT", false, 0, null, 1));
        _columnsBranchOffices.put("zipCode", new TableInfo.Column("zipCode", "TEXT", false, 0, null, 1));
        _columnsBranchOffices.put("info", new TableInfo.Column("info", "TEXT", false, 0, null, 1));
        _columnsBranchOffices.put("flags", new TableInfo.Column("flags", "INTEGER", false, 0, null, 1));
        _columnsBranchOffices.put("normName", new TableInfo.Column("normName", "TEXT", false, 0, null, 1));
        _columnsBranchOffices.put("normMunicipality", new TableInfo.Column("normMunicipality", "TEXT", false, 0, null, 1));
        _columnsBranchOffices.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, 1));
        _columnsBranchOffices.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, 1));
        _columnsBranchOffices.put("monamStart", new TableInfo.Column("monamStart", "TEXT", false, 0, null, 1));
        _columnsBranchOffices.put("monamEnd", new TableInfo.Column("monamEnd", "TEXT", false, 0, null, 1));
        _columnsBranchOffices.put("monpmStart", new TableInfo.Column("monpmStart", "TEXT", false, 0, null, 1));
        _columnsBranchOffices.put("monpmEnd", new TableInfo.Column("monpmEnd", "TEXT", false, 0, null, 1));
        _columnsBranchOffices.put("tueamStart", new TableInfo.Column("tueamStart", "TEXT", false, 0, null, 1));
        _columnsBranchOffices.put("tueamEnd", new TableInfo.Column("tueamEnd", "TEXT", false, 0, null, 1));
        _columnsBranchOffices.put("tuepmStart", new TableInfo.Column("tuepmStart", "TEXT", false, 0, null, 1));
        _columnsBranchOffices.put("tuepmEnd", new TableInfo.Column("tuepmEnd", "TEXT", false, 0, null, 1));
        _columnsBranchOffices.put("wedamStart", new TableInfo.Column("wedamStart", "TEXT", false, 0, null, 1));
        _columnsBranchOffices.put("wedamEnd", new TableInfo.Column("wedamEnd", "TEXT", false, 0, null, 1));
        _columnsBranchOffices.put("wedpmStart", new TableInfo.Column("wedpmStart", "TEXT", false, 0, null, 1));
        _columnsBranchOffices.put("wedpmEnd", new TableInfo.Column("wedpmEnd", "TEXT", false, 0, null, 1));
        _columnsBranchOffices.put("thuamStart", new TableInfo.Column("thuamStart", "TEXT", false, 0, null, 1));
        _columnsBranchOffices.put("thuamEnd", new TableInfo.Column("thuamEnd", "TEXT", false, 0, null, 1));
        _columnsBranchOffices.put("thupmStart", new TableInfo.Column("thupmStart", "TEXT", false, 0, null, 1));
        _columnsBranchOffices.put("thupmEnd", new TableInfo.Column("thupmEnd", "TEXT", false, 0, null, 1));
        _columnsBranchOffices.put("friamStart", new TableInfo.Column("friamStart", "TEXT", false, 0, null, 1));
        _columnsBranchOffices.put("friamEnd", new TableInfo.Column("friamEnd", "TEXT", false, 0, null, 1));
        _columnsBranchOffices.put("fripmStart", new TableInfo.Column("fripmStart", "TEXT", false, 0, null, 1));
        _columnsBranchOffices.put("fripmEnd", new TableInfo.Column("fripmEnd", "TEXT", false, 0, null, 1));
        _columnsBranchOffices.put("satamStart", new TableInfo.Column("satamStart", "TEXT", false, 0, null, 1));
        _columnsBranchOffices.put("satamEnd", new TableInfo.Column("satamEnd", "TEXT", false, 0, null, 1));
        _columnsBranchOffices.put("satpmStart", new TableInfo.Column("satpmStart", "TEXT", false, 0, null, 1));
        _columnsBranchOffices.put("satpmEnd", new TableInfo.Column("satpmEnd", "TEXT", false, 0, null, 1));
        _columnsBranchOffices.put("sunamStart", new TableInfo.Column("sunamStart", "TEXT", false, 0, null, 1));
        _columnsBranchOffices.put("sunamEnd", new TableInfo.Column("sunamEnd", "TEXT", false, 0, null, 1));
        _columnsBranchOffices.put("sunpmStart", new TableInfo.Column("sunpmStart", "TEXT", false, 0, null, 1));
        _columnsBranchOffices.put("sunpmEnd", new TableInfo.Column("sunpmEnd", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysBranchOffices = new HashSet(0);
        final HashSet _indicesBranchOffices = new HashSet(0);
        final TableInfo _infoBranchOffices = new TableInfo("branchoffices", _columnsBranchOffices, _foreignKeysBranchOffices, _indicesBranchOffices);
        final TableInfo _existingBranchOffices = TableInfo.read(db, "branchoffices");
        if (!_infoBranchOffices.equals(_existingBranchOffices)) {
          return new RoomOpenHelper.ValidationResult(false, "branchoffices(cz.pelvalin.fortuna.model.branchoffice.BranchOffice).\n"
                  + " Expected:\n" + _infoBranchOffices + "\n"
                  + " Found:\n" + _existingBranchOffices);
        }
        // Size hint 41: the 40 branch-office columns plus roomId.
        final HashMap<String, TableInfo.Column> _columnsBranchOfficeHistory = new HashMap<String, TableInfo.Column>(41);
        // roomId is NOT NULL with key position 0, so it is not part of the key. This matches the
        // DDL, where only id is the primary key.
        _columnsBranchOfficeHistory.put("roomId", new TableInfo.Column("roomId", "INTEGER", true, 0, null, 1));
        _columnsBranchOfficeHistory.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsBranchOfficeHistory.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsBranchOfficeHistory.put("street", new TableInfo.Column("street", "TEXT", false, 0, null, 1));
        _columnsBranchOfficeHistory.put("municipality", new TableInfo.Column("municipality", "TEXT", false, 0, null, 1));
        _columnsBranchOfficeHistory.put("region", new TableInfo.Column("region", "TEXT", false, 0, null, 1));
        _columnsBranchOfficeHistory.put("zipCode", new TableInfo.Column("zipCode", "TEXT", false, 0, null, 1));
        _columnsBranchOfficeHistory.put("info", new TableInfo.Column("info", "TEXT", false, 0, null, 1));
        _columnsBranchOfficeHistory.put("flags", new TableInfo.Column("flags", "INTEGER", false, 0, null, 1));
        _columnsBranchOfficeHistory.put("normName", new TableInfo.Column("normName", "TEXT", false, 0, null, 1));
        _columnsBranchOfficeHistory.put("normMunicipality", new TableInfo.Column("normMunicipality", "TEXT", false, 0, null, 1));
        _columnsBranchOfficeHistory.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, 1));
        _columnsBranchOfficeHistory.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, 1));
        _columnsBranchOfficeHistory.put("monamStart", new TableInfo.Column("monamStart", "TEXT", false, 0, null, 1));
        _columnsBranchOfficeHistory.put("monamEnd", new TableInfo.Column("monamEnd", "TEXT", false, 0, null, 1));
        _columnsBranchOfficeHistory.put("monpmStart", new TableInfo.Column("monpmStart", "TEXT", false, 0, null, 1));
        _columnsBranchOfficeHistory.put("monpmEnd", new TableInfo.Column("monpmEnd", "TEXT", false, 0, null, 1));
        _columnsBranchOfficeHistory.put("tueamStart", new TableInfo.Column("tueamStart", "TEXT", false, 0, null, 1));
        _columnsBranchOfficeHistory.put("tueamEnd", new TableInfo.Column("tueamEnd", "TEXT", false, 0, null, 1));
        _columnsBranchOfficeHistory.put("tuepmStart", new TableInfo.Column("tuepmStart", "TEXT", false, 0, null, 1));
        _columnsBranchOfficeHistory.put("tuepmEnd", new TableInfo.Column("tuepmEnd", "TEXT", false, 0, null, 1));
        _columnsBranchOfficeHistory.put("wedamStart", new TableInfo.Column("wedamStart", "TEXT", false, 0, null, 1));
        _columnsBranchOfficeHistory.put("wedamEnd", new TableInfo.Column("wedamEnd", "TEXT", false, 0, null, 1));
        _columnsBranchOfficeHistory.put("wedpmStart", new TableInfo.Column("wedpmStart", "TEXT", false, 0, null, 1));
        _columnsBranchOfficeHistory.put("wedpmEnd", new TableInfo.Column("wedpmEnd", "TEXT", false, 0, null, 1));
        _columnsBranchOfficeHistory.put("thuamStart", new TableInfo.Column("thuamStart", "TEXT", false, 0, null, 1));
        _columnsBranchOfficeHistory.put("thuamEnd", new TableInfo.Column("thuamEnd", "TEXT", false, 0, null, 1));
        _columnsBranchOfficeHistory.put("thupmStart", new TableInfo.Column("thupmStart", "TEXT", false, 0, null, 1));
        _columnsBranchOfficeHistory.put("thupmEnd", new TableInfo.Column("thupmEnd", "TEXT", false, 0, null, 1));
        _columnsBranchOfficeHistory.put("friamStart", new TableInfo.Column("friamStart", "TEXT", false, 0, null, 1));
        _columnsBranchOfficeHistory.put("friamEnd", new TableInfo.Column("friamEnd", "TEXT", false, 0, null, 1));
        _columnsBranchOfficeHistory.put("fripmStart", new TableInfo.Column("fripmStart", "TEXT", false, 0, null, 1));
        _columnsBranchOfficeHistory.put("fripmEnd", new TableInfo.Column("fripmEnd", "TEXT", false, 0, null, 1));
        _columnsBranchOfficeHistory.put("satamStart", new TableInfo.Column("satamStart", "TEXT", false, 0, null, 1));
        _columnsBranchOfficeHistory.put("satamEnd", new TableInfo.Column("satamEnd", "TEXT", false, 0, null, 1));
        _columnsBranchOfficeHistory.put("satpmStart", new TableInfo.Column("satpmStart", "TEXT", false, 0, null, 1));
        _columnsBranchOfficeHistory.put("satpmEnd", new TableInfo.Column("satpmEnd", "TEXT", false, 0, null, 1));
        _columnsBranchOfficeHistory.put("sunamStart", new TableInfo.Column("sunamStart", "TEXT", false, 0, null, 1));
        _columnsBranchOfficeHistory.put("sunamEnd", new TableInfo.Column("sunamEnd", "TEXT", false, 0, null, 1));
        _columnsBranchOfficeHistory.put("sunpmStart", new TableInfo.Column("sunpmStart", "TEXT", false, 0, null, 1));
        _columnsBranchOfficeHistory.put("sunpmEnd", new TableInfo.Column("sunpmEnd", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysBranchOfficeHistory = new HashSet(0);
        final HashSet _indicesBranchOfficeHistory = new HashSet(0);
        final TableInfo _infoBranchOfficeHistory = new TableInfo("branchofficeshistory", _columnsBranchOfficeHistory, _foreignKeysBranchOfficeHistory, _indicesBranchOfficeHistory);
        final TableInfo _existingBranchOfficeHistory = TableInfo.read(db, "branchofficeshistory");
        if (!_infoBranchOfficeHistory.equals(_existingBranchOfficeHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "branchofficeshistory(cz.pelvalin.fortuna.model.branchoffice.BranchOfficeHistoryEntity).\n"
                  + " Expected:\n" + _infoBranchOfficeHistory + "\n"
                  + " Found:\n" + _existingBranchOfficeHistory);
        }
        // Two columns, a text id key and a non-null integer timestamp.
        final HashMap<String, TableInfo.Column> _columnsEventStart = new HashMap<String, TableInfo.Column>(2);
        _columnsEventStart.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsEventStart.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysEventStart = new HashSet(0);
        final HashSet _indicesEventStart = new HashSet(0);
        final TableInfo _infoEventStart = new TableInfo("eventstart", _columnsEventStart, _foreignKeysEventStart, _indicesEventStart);
        final TableInfo _existingEventStart = TableInfo.read(db, "eventstart");
        if (!_infoEventStart.equals(_existingEventStart)) {
          return new RoomOpenHelper.ValidationResult(false, "eventstart(cz.pelvalin.fortuna.persistence.database.EventStartEntity).\n"
                  + " Expected:\n" + _infoEventStart + "\n"
                  + " Found:\n" + _existingEventStart);
        }
        // Seven columns. deeplink at key position 1 is the only key column, while roomId at
        // position 0 is just a required integer.
        final HashMap<String, TableInfo.Column> _columnsSearchHistory = new HashMap<String, TableInfo.Column>(7);
        _columnsSearchHistory.put("roomId", new TableInfo.Column("roomId", "INTEGER", true, 0, null, 1));
        _columnsSearchHistory.put("iconResource", new TableInfo.Column("iconResource", "INTEGER", true, 0, null, 1));
        _columnsSearchHistory.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsSearchHistory.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, 1));
        _columnsSearchHistory.put("deeplink", new TableInfo.Column("deeplink", "TEXT", true, 1, null, 1));
        _columnsSearchHistory.put("isLive", new TableInfo.Column("isLive", "INTEGER", true, 0, null, 1));
        _columnsSearchHistory.put("sportId", new TableInfo.Column("sportId", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysSearchHistory = new HashSet(0);
        final HashSet _indicesSearchHistory = new HashSet(0);
        final TableInfo _infoSearchHistory = new TableInfo("searchhistory", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
        final TableInfo _existingSearchHistory = TableInfo.read(db, "searchhistory");
        if (!_infoSearchHistory.equals(_existingSearchHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "searchhistory(cz.pelvalin.fortuna.model.search.SearchResultHistoryItem).\n"
                  + " Expected:\n" + _infoSearchHistory + "\n"
                  + " Found:\n" + _existingSearchHistory);
        }
        // Every analysis column is NOT NULL, so each row must carry all six values.
        final HashMap<String, TableInfo.Column> _columnsAnalysis = new HashMap<String, TableInfo.Column>(6);
        _columnsAnalysis.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsAnalysis.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsAnalysis.put("imageId", new TableInfo.Column("imageId", "TEXT", true, 0, null, 1));
        _columnsAnalysis.put("eventDate", new TableInfo.Column("eventDate", "TEXT", true, 0, null, 1));
        _columnsAnalysis.put("matchId", new TableInfo.Column("matchId", "TEXT", true, 0, null, 1));
        _columnsAnalysis.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysAnalysis = new HashSet(0);
        final HashSet _indicesAnalysis = new HashSet(0);
        final TableInfo _infoAnalysis = new TableInfo("analysis", _columnsAnalysis, _foreignKeysAnalysis, _indicesAnalysis);
        final TableInfo _existingAnalysis = TableInfo.read(db, "analysis");
        if (!_infoAnalysis.equals(_existingAnalysis)) {
          return new RoomOpenHelper.ValidationResult(false, "analysis(cz.pelvalin.fortuna.model.prematch.response.AnalysisItem).\n"
                  + " Expected:\n" + _infoAnalysis + "\n"
                  + " Found:\n" + _existingAnalysis);
        }
        // Same shape as eventstart but validated against the topics table.
        final HashMap<String, TableInfo.Column> _columnsTopics = new HashMap<String, TableInfo.Column>(2);
        _columnsTopics.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsTopics.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysTopics = new HashSet(0);
        final HashSet _indicesTopics = new HashSet(0);
        final TableInfo _infoTopics = new TableInfo("topics", _columnsTopics, _foreignKeysTopics, _indicesTopics);
        final TableInfo _existingTopics = TableInfo.read(db, "topics");
        if (!_infoTopics.equals(_existingTopics)) {
          return new RoomOpenHelper.ValidationResult(false, "topics(cz.pelvalin.fortuna.persistence.database.TopicEntity).\n"
                  + " Expected:\n" + _infoTopics + "\n"
                  + " Found:\n" + _existingTopics);
        }
        // Reached only when all twelve tables match. Opening then continues to onOpen.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "dff5b5d1ff13497a6b4bef42f036913c", "fd252480bc66bed4db31527e14da702d");
    // Passes the database file name from the Room configuration, together with the callback that
    // drives the delegate above, to the SQLite helper configuration.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory in the Room configuration decides which SQLite implementation backs the helper.
    // This class does not open anything itself.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Registers the twelve observed tables. The names must match the created tables exactly for
   * change notifications to reach observers.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "sports","filters","quicknav","playnav","carousel","translations","branchoffices","branchofficeshistory","eventstart","searchhistory","analysis","topics");
  }

  /**
   * Deletes every row but keeps the tables and the schema.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the database was configured to allow
    // main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // One transaction around all twelve DELETEs, so either every table is emptied or, if one
      // statement throws, none are.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `sports`");
      _db.execSQL("DELETE FROM `filters`");
      _db.execSQL("DELETE FROM `quicknav`");
      _db.execSQL("DELETE FROM `playnav`");
      _db.execSQL("DELETE FROM `carousel`");
      _db.execSQL("DELETE FROM `translations`");
      _db.execSQL("DELETE FROM `branchoffices`");
      _db.execSQL("DELETE FROM `branchofficeshistory`");
      _db.execSQL("DELETE FROM `eventstart`");
      _db.execSQL("DELETE FROM `searchhistory`");
      _db.execSQL("DELETE FROM `analysis`");
      _db.execSQL("DELETE FROM `topics`");
      // Marks the transaction for commit. If any DELETE threw, this line is skipped and
      // endTransaction rolls everything back.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction in all cases, committing only if setTransactionSuccessful was
      // reached.
      super.endTransaction();
      // A full write-ahead-log checkpoint writes logged pages back into the main file before
      // VACUUM. The cursor from the query is closed at once, since only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        // VACUUM rewrites the whole file to give back the space the deletes freed. It is skipped
        // whenever _db.inTransaction() returns true.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Maps each DAO interface to the converter classes its implementation requires. Room uses this
   * to check that the needed type converters were supplied.
   */
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PlayNavigationDao.class, PlayNavigationDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(QuickNavigationDao.class, QuickNavigationDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SportDao.class, SportDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(FilterDaoBase.class, FilterDaoImpl.getRequiredConverters());
    // BranchOfficeSnapshotDao is paired with CarouselDaoImpl, the same class that
    // branchOfficeSnapshotDao() creates.
    _typeConvertersMap.put(BranchOfficeSnapshotDao.class, CarouselDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TranslationDao.class, TranslationDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BranchOfficeDao.class, BranchOfficeDaoImpl.getRequiredConverters());
    // SearchHistoryDao is paired with SearchHistoryDao2, matching what searchHistoryDao() creates.
    _typeConvertersMap.put(SearchHistoryDao.class, SearchHistoryDao2.getRequiredConverters());
    _typeConvertersMap.put(BranchOfficeHistoryDao.class, BranchOfficeHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EventStartDao.class, EventStartDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AnalysisDao.class, AnalysisDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(TopicDao.class, TopicDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * No auto-migration specs are needed, so the returned set is empty.
   */
  @Override
  public Set getRequiredAutoMigrationSpecs() {
    final HashSet _autoMigrationSpecsSet = new HashSet();
    return _autoMigrationSpecsSet;
  }

  /**
   * No auto-migrations are declared. Version changes therefore depend on migrations or destructive
   * fallback supplied through the Room configuration.
   */
  @Override
  public List getAutoMigrations(final Map autoMigrationSpecs) {
    final List _autoMigrations = new ArrayList();
    return _autoMigrations;
  }

  /**
   * Double-checked locking: the unlocked read serves the common case after the first call. The
   * second check inside the lock stops two threads from each building a DAO. The lock is this
   * database instance, shared by all twelve accessors.
   */
  @Override
  public PlayNavigationDao playNavigationDao() {
    if (playNavigationDao != null) {
      return playNavigationDao;
    } else {
      synchronized(this) {
        if(playNavigationDao == null) {
          // Each DAO is built with this database, so its queries run through the same open helper
          // and invalidation tracker.
          playNavigationDao = new PlayNavigationDaoImpl(this);
        }
        return playNavigationDao;
      }
    }
  }

  /**
   * Same lazy, once-only pattern as playNavigationDao, backed by the quickNavigationDao field.
   */
  @Override
  public QuickNavigationDao quickNavigationDao() {
    if (quickNavigationDao != null) {
      return quickNavigationDao;
    } else {
      synchronized(this) {
        if(quickNavigationDao == null) {
          quickNavigationDao = new QuickNavigationDaoImpl(this);
        }
        return quickNavigationDao;
      }
    }
  }

  /**
   * Same lazy pattern. The cached SportDaoImpl lives for as long as this database instance.
   */
  @Override
  public SportDao sportDao() {
    if (sportDao != null) {
      return sportDao;
    } else {
      synchronized(this) {
        if(sportDao == null) {
          sportDao = new SportDaoImpl(this);
        }
        return sportDao;
      }
    }
  }

  /**
   * Returns the FilterDaoBase type but builds a FilterDaoImpl on first use.
   */
  @Override
  public FilterDaoBase filterDao() {
    if (filterDao != null) {
      return filterDao;
    } else {
      synchronized(this) {
        if(filterDao == null) {
          filterDao = new FilterDaoImpl(this);
        }
        return filterDao;
      }
    }
  }

  /**
   * The snapshot DAO is built from CarouselDaoImpl. getRequiredTypeConverters uses the same
   * pairing.
   */
  @Override
  public BranchOfficeSnapshotDao branchOfficeSnapshotDao() {
    if (branchOfficeSnapshotDao != null) {
      return branchOfficeSnapshotDao;
    } else {
      synchronized(this) {
        if(branchOfficeSnapshotDao == null) {
          branchOfficeSnapshotDao = new CarouselDaoImpl(this);
        }
        return branchOfficeSnapshotDao;
      }
    }
  }

  /**
   * Same lazy pattern for the translations DAO.
   */
  @Override
  public TranslationDao translationDao() {
    if (translationDao != null) {
      return translationDao;
    } else {
      synchronized(this) {
        if(translationDao == null) {
          translationDao = new TranslationDaoImpl(this);
        }
        return translationDao;
      }
    }
  }

  /**
   * Same lazy pattern for the branch-office DAO.
   */
  @Override
  public BranchOfficeDao branchOfficeDao() {
    if (branchOfficeDao != null) {
      return branchOfficeDao;
    } else {
      synchronized(this) {
        if(branchOfficeDao == null) {
          branchOfficeDao = new BranchOfficeDaoImpl(this);
        }
        return branchOfficeDao;
      }
    }
  }

  /**
   * Built from SearchHistoryDao2, the same class listed for SearchHistoryDao in
   * getRequiredTypeConverters.
   */
  @Override
  public SearchHistoryDao searchHistoryDao() {
    if (searchHistoryDao != null) {
      return searchHistoryDao;
    } else {
      synchronized(this) {
        if(searchHistoryDao == null) {
          searchHistoryDao = new SearchHistoryDao2(this);
        }
        return searchHistoryDao;
      }
    }
  }

  /**
   * Same lazy pattern for the branch-office history DAO.
   */
  @Override
  public BranchOfficeHistoryDao branchOfficeHistoryDao() {
    if (branchOfficeHistoryDao != null) {
      return branchOfficeHistoryDao;
    } else {
      synchronized(this) {
        if(branchOfficeHistoryDao == null) {
          branchOfficeHistoryDao = new BranchOfficeHistoryDao_Impl(this);
        }
        return branchOfficeHistoryDao;
      }
    }
  }

  /**
   * Same lazy pattern for the event-start DAO.
   */
  @Override
  public EventStartDao eventStartDao() {
    if (eventStartDao != null) {
      return eventStartDao;
    } else {
      synchronized(this) {
        if(eventStartDao == null) {
          eventStartDao = new EventStartDaoImpl(this);
        }
        return eventStartDao;
      }
    }
  }

  /**
   * Same lazy pattern for the analysis DAO.
   */
  @Override
  public AnalysisDao analysisDao() {
    if (analysisDao != null) {
      return analysisDao;
    } else {
      synchronized(this) {
        if(analysisDao == null) {
          analysisDao = new AnalysisDaoImpl(this);
        }
        return analysisDao;
      }
    }
  }

  /**
   * Last of the twelve accessors. Like the others it locks on this instance only when the field is
   * still null.
   */
  @Override
  public TopicDao topicDao() {
    if (topicDao != null) {
      return topicDao;
    } else {
      synchronized(this) {
        if(topicDao == null) {
          topicDao = new TopicDaoImpl(this);
        }
        return topicDao;
      }
    }
  }
}
