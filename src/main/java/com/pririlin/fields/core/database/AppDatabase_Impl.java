/*
 * Opens, creates, checks and tracks the SQLite file behind AppDatabase. createOpenHelper hands a
 * RoomOpenHelper delegate to the open helper: a new file gets createAllTables, an older version is
 * migrated and then checked by onValidateSchema, and every open ends in onOpen, which turns on
 * foreign keys and starts the invalidation tracker. The five table names appear in
 * createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables,
 * and these lists must change together with the entity classes. Each DAO is built on first use and
 * then shared by all callers.
 */
package com.pririlin.fields.core.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.database.ExportRecordDao;
import app.database.ExportRecordDaoImpl;
import app.database.NtripProfileDao;
import app.database.NtripProfileDaoImpl;
import app.database.PolygonObjectDao;
import app.database.PolygonObjectDaoImpl;
import app.database.ProjectDao;
import app.database.ProjectDaoImpl;
import app.database.SurveyPointDao;
import app.database.SurveyPointDaoImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Room database behind AppDatabase, in the form Room generates: the schema of the five
 * tables (version 3), its validation, the invalidation tracker and the DAO instances.
 * Room.databaseBuilder finds it by the name AppDatabase_Impl.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field starts null and is set by the first call to its getter; volatile makes an
  // instance stored under the lock visible to the unlocked first read in other threads.
  private volatile ProjectDao _projectDao;

  private volatile PolygonObjectDao _polygonObjectDao;

  private volatile SurveyPointDao _surveyPointDao;

  private volatile ExportRecordDao _exportRecordDao;

  private volatile NtripProfileDao _ntripProfileDao;

  // Room calls this while initializing the database; the callback decides whether the file is
  // created, migrated or just opened.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The schema version is 3: a file stamped lower runs the migrations given to the builder and
    // then onValidateSchema; with no migration path and destructive fallback allowed, it is
    // dropped and recreated instead.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Column types follow the entity properties: Long, Int and Boolean become INTEGER, Double
        // becomes REAL, String becomes TEXT, and only nullable properties such as rtkMountPoint
        // lack NOT NULL; isSaved is stored as 1 or 0.
        db.execSQL("CREATE TABLE IF NOT EXISTS `projects` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `createdAtEpochMillis` INTEGER NOT NULL, `lastActivityEpochMillis` INTEGER NOT NULL, `rtkSource` TEXT NOT NULL, `rtkMountPoint` TEXT, `rtkDatum` TEXT NOT NULL, `activeObjectId` INTEGER NOT NULL, `lastExportContentHash` TEXT, `isSaved` INTEGER NOT NULL)");
        // With foreign keys on, deleting project 7 also deletes every polygon_objects row whose
        // projectId is 7, and through the next table every survey_points row of those objects.
        db.execSQL("CREATE TABLE IF NOT EXISTS `polygon_objects` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `projectId` INTEGER NOT NULL, `type` TEXT NOT NULL, `typeIndex` INTEGER NOT NULL, `closed` INTEGER NOT NULL, `createdAtEpochMillis` INTEGER NOT NULL, FOREIGN KEY(`projectId`) REFERENCES `projects`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Indexes the child key so each cascading delete from projects finds its rows without
        // scanning the whole table.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_polygon_objects_projectId` ON `polygon_objects` (`projectId`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `survey_points` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `polygonObjectId` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `altitudeEllipsoidalMeters` REAL, `altitudeMslMeters` REAL, `timestampEpochMillis` INTEGER NOT NULL, `rtkStatus` TEXT NOT NULL, `horizontalAccuracyMeters` REAL NOT NULL, `verticalAccuracyMeters` REAL NOT NULL, `headingDegrees` REAL NOT NULL, `gimbalPitchDegrees` REAL NOT NULL, `sequenceNumber` INTEGER NOT NULL, `rtkProvider` TEXT NOT NULL, FOREIGN KEY(`polygonObjectId`) REFERENCES `polygon_objects`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_survey_points_polygonObjectId` ON `survey_points` (`polygonObjectId`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `export_records` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `projectId` INTEGER NOT NULL, `format` TEXT NOT NULL, `timestampEpochMillis` INTEGER NOT NULL, `filePath` TEXT NOT NULL, FOREIGN KEY(`projectId`) REFERENCES `projects`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_export_records_projectId` ON `export_records` (`projectId`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ntrip_profiles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `host` TEXT NOT NULL, `port` INTEGER NOT NULL, `mountPoint` TEXT NOT NULL, `username` TEXT NOT NULL)");
        // room_master_table is Room's own bookkeeping table and is not among the tables validated,
        // observed or cleared below.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // OR REPLACE with a fixed id keeps one row; on each later open RoomOpenHelper compares
        // this stored hash with the one passed after the delegate, and a mismatch stops the open,
        // so both must change along with the schema.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '963fdb2b264a7e84b5b2143636c2bce6')");
      }

      // Runs when Room falls back to a destructive migration; all data in the five tables is lost
      // and createAllTables runs next.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `projects`");
        db.execSQL("DROP TABLE IF EXISTS `polygon_objects`");
        db.execSQL("DROP TABLE IF EXISTS `survey_points`");
        db.execSQL("DROP TABLE IF EXISTS `export_records`");
        db.execSQL("DROP TABLE IF EXISTS `ntrip_profiles`");
        // Read into a local once and skipped when null; each builder callback then learns that its
        // data was wiped.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Called only when the file is first created, after createAllTables, so callbacks can seed
      // the finished tables.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Runs on every open, after the identity check and also right after creation or migration.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Stored first so RoomDatabase counts the database as open before the tracker and
        // callbacks use it.
        mDatabase = db;
        // The child tables delete with their parent row only while foreign keys are enforced.
        db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares the tracker on this connection, so later writes to the five tables can be
        // reported to observing queries.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Removes full-text sync triggers before migrations run; none of the tables created here is
      // full-text.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Empty: with no full-text tables there are no sync triggers to restore after a migration.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Checks a migrated file table by table in the order projects, polygon_objects,
      // survey_points, export_records, ntrip_profiles; the first mismatch returns at once with the
      // expected and found schema, later tables go unchecked, and Room then refuses to open the
      // file.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Columns are keyed by name, so their order in the file does not matter.
        final HashMap<String, TableInfo.Column> _columnsProjects = new HashMap<String, TableInfo.Column>(10);
        // Arguments are name, SQL type, NOT NULL, position in the primary key (1 for id, 0 for
        // other columns), default value and source; a differing type affinity, NOT NULL flag or
        // key position fails validation.
        _columnsProjects.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("createdAtEpochMillis", new TableInfo.Column("createdAtEpochMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("lastActivityEpochMillis", new TableInfo.Column("lastActivityEpochMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("rtkSource", new TableInfo.Column("rtkSource", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // NOT NULL is false because rtkMountPointValue is a String?; making the property non-null
        // without a migration that rebuilds this column would fail this check on upgraded files.
        _columnsProjects.put("rtkMountPoint", new TableInfo.Column("rtkMountPoint", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("rtkDatum", new TableInfo.Column("rtkDatum", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("activeObjectId", new TableInfo.Column("activeObjectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("lastExportContentHash", new TableInfo.Column("lastExportContentHash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProjects.put("isSaved", new TableInfo.Column("isSaved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // projects has no foreign keys or indices, so both sets are empty; an index added to
        // projects must appear here and in createAllTables alike.
        final HashSet<TableInfo.ForeignKey> _foreignKeysProjects = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProjects = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProjects = new TableInfo("projects", _columnsProjects, _foreignKeysProjects, _indicesProjects);
        // Reads the table's actual columns, foreign keys and indices from the open file; a missing
        // table yields no columns and cannot match.
        final TableInfo _existingProjects = TableInfo.read(db, "projects");
        if (!_infoProjects.equals(_existingProjects)) {
          return new RoomOpenHelper.ValidationResult(false, "projects(app.db.entity.ProjectEntity).\n"
                  + " Expected:\n" + _infoProjects + "\n"
                  + " Found:\n" + _existingProjects);
        }
        final HashMap<String, TableInfo.Column> _columnsPolygonObjects = new HashMap<String, TableInfo.Column>(6);
        _columnsPolygonObjects.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPolygonObjects.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPolygonObjects.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPolygonObjects.put("typeIndex", new TableInfo.Column("typeIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPolygonObjects.put("closed", new TableInfo.Column("closed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPolygonObjects.put("createdAtEpochMillis", new TableInfo.Column("createdAtEpochMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPolygonObjects = new HashSet<TableInfo.ForeignKey>(1);
        // Mirrors the creation clause: parent table projects, ON DELETE CASCADE, ON UPDATE NO
        // ACTION, child column projectId to parent column id.
        _foreignKeysPolygonObjects.add(new TableInfo.ForeignKey("projects", "CASCADE", "NO ACTION", Arrays.asList("projectId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesPolygonObjects = new HashSet<TableInfo.Index>(1);
        // A non-unique ascending index on projectId, matching the one createAllTables makes.
        _indicesPolygonObjects.add(new TableInfo.Index("index_polygon_objects_projectId", false, Arrays.asList("projectId"), Arrays.asList("ASC")));
        final TableInfo _infoPolygonObjects = new TableInfo("polygon_objects", _columnsPolygonObjects, _foreignKeysPolygonObjects, _indicesPolygonObjects);
        final TableInfo _existingPolygonObjects = TableInfo.read(db, "polygon_objects");
        if (!_infoPolygonObjects.equals(_existingPolygonObjects)) {
          return new RoomOpenHelper.ValidationResult(false, "polygon_objects(app.db.entity.PolygonObjectEntity).\n"
                  + " Expected:\n" + _infoPolygonObjects + "\n"
                  + " Found:\n" + _existingPolygonObjects);
        }
        // Of its 14 columns, only the two altitudes have NOT NULL false.
        final HashMap<String, TableInfo.Column> _columnsSurveyPoints = new HashMap<String, TableInfo.Column>(14);
        _columnsSurveyPoints.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyPoints.put("polygonObjectId", new TableInfo.Column("polygonObjectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyPoints.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyPoints.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyPoints.put("altitudeEllipsoidalMeters", new TableInfo.Column("altitudeEllipsoidalMeters", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyPoints.put("altitudeMslMeters", new TableInfo.Column("altitudeMslMeters", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyPoints.put("timestampEpochMillis", new TableInfo.Column("timestampEpochMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyPoints.put("rtkStatus", new TableInfo.Column("rtkStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyPoints.put("horizontalAccuracyMeters", new TableInfo.Column("horizontalAccuracyMeters", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyPoints.put("verticalAccuracyMeters", new TableInfo.Column("verticalAccuracyMeters", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyPoints.put("headingDegrees", new TableInfo.Column("headingDegrees", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyPoints.put("gimbalPitchDegrees", new TableInfo.Column("gimbalPitchDegrees", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyPoints.put("sequenceNumber", new TableInfo.Column("sequenceNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveyPoints.put("rtkProvider", new TableInfo.Column("rtkProvider", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSurveyPoints = new HashSet<TableInfo.ForeignKey>(1);
        // The parent is polygon_objects, not projects, so points reach projects only through their
        // object's cascade.
        _foreignKeysSurveyPoints.add(new TableInfo.ForeignKey("polygon_objects", "CASCADE", "NO ACTION", Arrays.asList("polygonObjectId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSurveyPoints = new HashSet<TableInfo.Index>(1);
        _indicesSurveyPoints.add(new TableInfo.Index("index_survey_points_polygonObjectId", false, Arrays.asList("polygonObjectId"), Arrays.asList("ASC")));
        final TableInfo _infoSurveyPoints = new TableInfo("survey_points", _columnsSurveyPoints, _foreignKeysSurveyPoints, _indicesSurveyPoints);
        final TableInfo _existingSurveyPoints = TableInfo.read(db, "survey_points");
        if (!_infoSurveyPoints.equals(_existingSurveyPoints)) {
          return new RoomOpenHelper.ValidationResult(false, "survey_points(app.db.entity.SurveyPointEntity).\n"
                  + " Expected:\n" + _infoSurveyPoints + "\n"
                  + " Found:\n" + _existingSurveyPoints);
        }
        final HashMap<String, TableInfo.Column> _columnsExportRecords = new HashMap<String, TableInfo.Column>(5);
        _columnsExportRecords.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExportRecords.put("projectId", new TableInfo.Column("projectId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExportRecords.put("format", new TableInfo.Column("format", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExportRecords.put("timestampEpochMillis", new TableInfo.Column("timestampEpochMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExportRecords.put("filePath", new TableInfo.Column("filePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExportRecords = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysExportRecords.add(new TableInfo.ForeignKey("projects", "CASCADE", "NO ACTION", Arrays.asList("projectId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesExportRecords = new HashSet<TableInfo.Index>(1);
        _indicesExportRecords.add(new TableInfo.Index("index_export_records_projectId", false, Arrays.asList("projectId"), Arrays.asList("ASC")));
        final TableInfo _infoExportRecords = new TableInfo("export_records", _columnsExportRecords, _foreignKeysExportRecords, _indicesExportRecords);
        final TableInfo _existingExportRecords = TableInfo.read(db, "export_records");
        if (!_infoExportRecords.equals(_existingExportRecords)) {
          return new RoomOpenHelper.ValidationResult(false, "export_records(app.db.entity.ExportRecordEntity).\n"
                  + " Expected:\n" + _infoExportRecords + "\n"
                  + " Found:\n" + _existingExportRecords);
        }
        final HashMap<String, TableInfo.Column> _columnsNtripProfiles = new HashMap<String, TableInfo.Column>(6);
        _columnsNtripProfiles.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNtripProfiles.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNtripProfiles.put("host", new TableInfo.Column("host", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNtripProfiles.put("port", new TableInfo.Column("port", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNtripProfiles.put("mountPoint", new TableInfo.Column("mountPoint", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNtripProfiles.put("username", new TableInfo.Column("username", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNtripProfiles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNtripProfiles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNtripProfiles = new TableInfo("ntrip_profiles", _columnsNtripProfiles, _foreignKeysNtripProfiles, _indicesNtripProfiles);
        final TableInfo _existingNtripProfiles = TableInfo.read(db, "ntrip_profiles");
        if (!_infoNtripProfiles.equals(_existingNtripProfiles)) {
          return new RoomOpenHelper.ValidationResult(false, "ntrip_profiles(app.db.entity.NtripProfileEntity).\n"
                  + " Expected:\n" + _infoNtripProfiles + "\n"
                  + " Found:\n" + _existingNtripProfiles);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "963fdb2b264a7e84b5b2143636c2bce6", "963fdb2b264a7e84b5b2143636c2bce6");
    // The file name comes from the builder; an in-memory database has none.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory comes from the configuration, so the SQLite implementation chosen on the builder
    // opens the file with the callback above.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the tables whose writes are reported to observing queries; a table left out here never
  // triggers a refresh.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "projects", "polygon_objects", "survey_points", "export_records", "ntrip_profiles");
  }

  // Deletes every row of the five tables in one transaction, keeping the table structure and the
  // identity row; it refuses the main thread unless the builder allows main-thread queries.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Postpones foreign-key checks until commit, so the deletes may run in any table order; with
      // foreign keys on, deleting projects already cascades to polygon_objects, survey_points and
      // export_records.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `projects`");
      _db.execSQL("DELETE FROM `polygon_objects`");
      _db.execSQL("DELETE FROM `survey_points`");
      _db.execSQL("DELETE FROM `export_records`");
      _db.execSQL("DELETE FROM `ntrip_profiles`");
      super.setTransactionSuccessful();
    } finally {
      // Without setTransactionSuccessful, ending the transaction rolls every delete back, and the
      // exception still propagates after the steps below.
      super.endTransaction();
      // In write-ahead logging mode, a full checkpoint copies logged changes into the main file
      // before VACUUM shrinks it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when this call was nested in an
      // outer transaction that is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO to the converter classes its implementation needs; Room checks these against the
  // converter instances given to the builder when the database is initialized.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ProjectDao.class, ProjectDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PolygonObjectDao.class, PolygonObjectDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SurveyPointDao.class, SurveyPointDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ExportRecordDao.class, ExportRecordDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(NtripProfileDao.class, NtripProfileDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs or auto migrations are declared, so a file older than version 3 is
  // upgraded only by migrations added on the builder or by destructive fallback.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  // Builds the DAO once: the unlocked check returns the cached instance on most calls, and the
  // check repeated under the lock keeps two racing threads from creating two instances.
  @Override
  public ProjectDao projectDao() {
    if (_projectDao != null) {
      return _projectDao;
    } else {
      synchronized(this) {
        // Checked again under the lock, since another thread may have set it after the first read.
        if (_projectDao == null) {
          _projectDao = new ProjectDaoImpl(this);
        }
        return _projectDao;
      }
    }
  }

  // Same locked, one-time creation as projectDao.
  @Override
  public PolygonObjectDao polygonObjectDao() {
    if (_polygonObjectDao != null) {
      return _polygonObjectDao;
    } else {
      synchronized(this) {
        if (_polygonObjectDao == null) {
          _polygonObjectDao = new PolygonObjectDaoImpl(this);
        }
        return _polygonObjectDao;
      }
    }
  }

  @Override
  public SurveyPointDao surveyPointDao() {
    if (_surveyPointDao != null) {
      return _surveyPointDao;
    } else {
      synchronized(this) {
        if (_surveyPointDao == null) {
          _surveyPointDao = new SurveyPointDaoImpl(this);
        }
        return _surveyPointDao;
      }
    }
  }

  @Override
  public ExportRecordDao exportRecordDao() {
    if (_exportRecordDao != null) {
      return _exportRecordDao;
    } else {
      synchronized(this) {
        if (_exportRecordDao == null) {
          _exportRecordDao = new ExportRecordDaoImpl(this);
        }
        return _exportRecordDao;
      }
    }
  }

  // Same locked, one-time creation as projectDao; the lock is the database object itself, shared
  // by all five getters.
  @Override
  public NtripProfileDao ntripProfileDao() {
    if (_ntripProfileDao != null) {
      return _ntripProfileDao;
    } else {
      synchronized(this) {
        if (_ntripProfileDao == null) {
          _ntripProfileDao = new NtripProfileDaoImpl(this);
        }
        return _ntripProfileDao;
      }
    }
  }
}
