/*
 * Implements the abstract database by giving Room the table creation SQL, schema validation,
 * change tracking and lazily built DAOs. createOpenHelper wraps a RoomOpenHelper delegate whose
 * callbacks create, drop, validate and open the four tables. The SQLite helper factory from the
 * configuration then builds the helper Room opens. On open, the live connection is stored and the
 * invalidation tracker initialised before user callbacks run. Each DAO getter builds its
 * implementation at most once per database instance under the instance lock. clearAllTables
 * empties all four tables in one transaction and then compacts the file.
 */
package com.pelvanor.prescriptionmaker.db;

import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.util.TableInfo;
import androidx.room.DatabaseConfiguration;
import androidx.room.migration.Migration;
import androidx.room.migration.AutoMigrationSpec;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import app.prescription.db.DefaultDrugUsageDao;
import app.prescription.db.PrescriptionDao;
import app.prescription.db.PrescriptionDao_Impl;
import app.prescription.db.RecentCustomDrugDao;
import app.prescription.db.RecentCustomDrugDaoImpl;
import app.prescription.db.RecentDefaultDrugDao;
import app.prescription.db.RecentDiagnosisDao;
import app.prescription.db.RecentDiagnosisDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO is cached in a volatile field, so a thread reading it outside the lock in the getters
   * below sees a fully built instance. The field stays null until that DAO is first requested.
   */
  public volatile PrescriptionDao_Impl _prescriptionDao;

  public volatile RecentCustomDrugDaoImpl _recentCustomDrugDao;

  public volatile DefaultDrugUsageDao _recentDefaultDrugDao;

  public volatile RecentDiagnosisDaoImpl _recentDiagnosisDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // The delegate carries schema version 11. The two hash strings passed at the end of this
    // constructor are what RoomOpenHelper checks against the hash stored in the database when
    // deciding how to open it.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(11) {
      @Override
      public final void createAllTables(final SupportSQLiteDatabase db) {
        final SupportSQLiteDatabase _db = db;
        // Column order, types, NOT NULL flags and defaults here must match the expected column
        // info checked in onValidateSchema exactly, or opening fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Prescription` (`date` INTEGER NOT NULL, `chiefComplaints` TEXT NOT NULL, `clinicalFeatures` TEXT NOT NULL, `examination` TEXT NOT NULL, `investigations` TEXT NOT NULL, `advice` TEXT NOT NULL, `notes` TEXT NOT NULL, `anythingElse` TEXT NOT NULL DEFAULT '', `drugs` TEXT NOT NULL DEFAULT '', `flags` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `doctor_name` TEXT NOT NULL, `doctor_qualification` TEXT NOT NULL, `doctor_address` TEXT NOT NULL, `doctor_registrationNo` TEXT NOT NULL, `doctor_mobileNo` TEXT NOT NULL, `doctor_hospitalName` TEXT NOT NULL DEFAULT '', `doctor_otherDetails` TEXT NOT NULL DEFAULT '', `patient_name` TEXT NOT NULL, `patient_dob` INTEGER, `patient_age` TEXT NOT NULL, `patient_gender` TEXT, `patient_address` TEXT NOT NULL, `patient_mobileNo` TEXT NOT NULL, `patient_diagnosis` TEXT NOT NULL, `patient_height_value` REAL, `patient_height_unit` TEXT, `patient_weight_value` REAL, `patient_weight_unit` TEXT)");
        // A composite, non-unique index on date, id and patient_name. onValidateSchema expects the
        // same name, columns and ASC order, so changing it here alone makes validation fail.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Prescription_date_id_patient_name` ON `Prescription` (`date`, `id`, `patient_name`)");
        // Each recently-used table keys on the item text itself, so inserting the same drug or
        // diagnosis again conflicts on the primary key instead of adding a second row. last_usage
        // is indexed together with that text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recently_used_default_drugs` (`last_usage` INTEGER NOT NULL, `default_drug` TEXT NOT NULL, PRIMARY KEY(`default_drug`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_recently_used_default_drugs_last_usage_default_drug` ON `recently_used_default_drugs` (`last_usage`, `default_drug`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recently_used_custom_drugs` (`last_usage` INTEGER NOT NULL, `custom_drug` TEXT NOT NULL, PRIMARY KEY(`custom_drug`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_recently_used_custom_drugs_last_usage_custom_drug` ON `recently_used_custom_drugs` (`last_usage`, `custom_drug`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recently_used_diagnoses` (`last_usage` INTEGER NOT NULL, `diagnosis` TEXT NOT NULL, PRIMARY KEY(`diagnosis`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_recently_used_diagnoses_last_usage_diagnosis` ON `recently_used_diagnoses` (`last_usage`, `diagnosis`)");
        // The master table holds the identity hash that RoomOpenHelper reads on later opens.
        // INSERT OR REPLACE on a fixed id keeps it to a single row even if this runs again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9006d21c10e690f00589c190b02b6280')");
      }

      @Override
      public final void dropAllTables(final SupportSQLiteDatabase db) {
        final SupportSQLiteDatabase _db = db;
        // Drops the four app tables but not room_master_table, then tells each registered callback
        // that a destructive migration happened.
        _db.execSQL("DROP TABLE IF EXISTS `Prescription`");
        _db.execSQL("DROP TABLE IF EXISTS `recently_used_default_drugs`");
        _db.execSQL("DROP TABLE IF EXISTS `recently_used_custom_drugs`");
        _db.execSQL("DROP TABLE IF EXISTS `recently_used_diagnoses`");
        // mCallbacks can be null when no callbacks were registered, so every callback loop checks
        // it before iterating.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public final void onCreate(final SupportSQLiteDatabase db) {
        // Runs after createAllTables has built a fresh schema, forwarding the event to each
        // registered callback in list order.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public final void onOpen(final SupportSQLiteDatabase db) {
        // Stores the open database before internalInitInvalidationTracker runs so later work on
        // this instance sees the live connection.
        AppDatabase_Impl.this.mDatabase = db;
        AppDatabase_Impl.this.internalInitInvalidationTracker(db);
        // Callbacks run last, so they already see the stored connection and a tracker that is
        // watching the tables.
        if (AppDatabase_Impl.this.mCallbacks != null) {
          int _size = AppDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public final void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public final void onPreMigrate(final SupportSQLiteDatabase _db) {
        // Removes any FTS sync triggers from the database through Room's DBUtil before migrations
        // run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(
          final SupportSQLiteDatabase db) {
        // Expected Prescription schema. Each Column gives the name, SQL type, NOT NULL flag,
        // primary key position (0 means not in the key) and default SQL text, and must agree with
        // the CREATE TABLE statement. For example, patient_dob is INTEGER with notNull false
        // because it is declared without NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsPrescription = new HashMap<String, TableInfo.Column>(29);
        _columnsPrescription.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
        _columnsPrescription.put("chiefComplaints", new TableInfo.Column("chiefComplaints", "TEXT", true, 0, null, 1));
        _columnsPrescription.put("clinicalFeatures", new TableInfo.Column("clinicalFeatures", "TEXT", true, 0, null, 1));
        _columnsPrescription.put("examination", new TableInfo.Column("examination", "TEXT", true, 0, null, 1));
        _columnsPrescription.put("investigations", new TableInfo.Column("investigations", "TEXT", true, 0, null, 1));
        _columnsPrescription.put("advice", new TableInfo.Column("advice", "TEXT", true, 0, null, 1));
        _columnsPrescription.put("notes", new TableInfo.Column("notes", "TEXT", true, 0, null, 1));
        // Defaults are compared as SQL text, so DEFAULT '' in the CREATE statement appears here as
        // the string '' in quotes, and DEFAULT 0 as "0". A null means the column has no default.
        _columnsPrescription.put("anythingElse", new TableInfo.Column("anythingElse", "TEXT", true, 0, "''", 1));
        _columnsPrescription.put("drugs", new TableInfo.Column("drugs", "TEXT", true, 0, "''", 1));
        _columnsPrescription.put("flags", new TableInfo.Column("flags", "INTEGER", true, 0, "0", 1));
        // id has primary key position 1, matching the single AUTOINCREMENT primary key column.
        _columnsPrescription.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPrescription.put("doctor_name", new TableInfo.Column("doctor_name", "TEXT", true, 0, null, 1));
        _columnsPrescription.put("doctor_qualification", new TableInfo.Column("doctor_qualification", "TEXT", true, 0, null, 1));
        _columnsPrescription.put("doctor_address", new TableInfo.Column("doctor_address", "TEXT", true, 0, null, 1));
        _columnsPrescription.put("doctor_registrationNo", new TableInfo.Column("doctor_registrationNo", "TEXT", true, 0, null, 1));
        _columnsPrescription.put("doctor_mobileNo", new TableInfo.Column("doctor_mobileNo", "TEXT", true, 0, null, 1));
        _columnsPrescription.put("doctor_hospitalName", new TableInfo.Column("doctor_hospitalName", "TEXT", true, 0, "''", 1));
        _columnsPrescription.put("doctor_otherDetails", new TableInfo.Column("doctor_otherDetails", "TEXT", true, 0, "''", 1));
        _columnsPrescription.put("patient_name", new TableInfo.Column("patient_name", "TEXT", true, 0, null, 1));
        _columnsPrescription.put("patient_dob", new TableInfo.Column("patient_dob", "INTEGER", false, 0, null, 1));
        _columnsPrescription.put("patient_age", new TableInfo.Column("patient_age", "TEXT", true, 0, null, 1));
        _columnsPrescription.put("patient_gender", new TableInfo.Column("patient_gender", "TEXT", false, 0, null, 1));
        _columnsPrescription.put("patient_address", new TableInfo.Column("patient_address", "TEXT", true, 0, null, 1));
        _columnsPrescription.put("patient_mobileNo", new TableInfo.Column("patient_mobileNo", "TEXT", true, 0, null, 1));
        _columnsPrescription.put("patient_diagnosis", new TableInfo.Column("patient_diagnosis", "TEXT", true, 0, null, 1));
        _columnsPrescription.put("patient_height_value", new TableInfo.Column("patient_height_value", "REAL", false, 0, null, 1));
        _columnsPrescription.put("patient_height_unit", new TableInfo.Column("patient_height_unit", "TEXT", false, 0, null, 1));
        _columnsPrescription.put("patient_weight_value", new TableInfo.Column("patient_weight_value", "REAL", false, 0, null, 1));
        _columnsPrescription.put("patient_weight_unit", new TableInfo.Column("patient_weight_unit", "TEXT", false, 0, null, 1));
        // No foreign keys are expected, so an existing Prescription table that had one would fail
        // the equality check below.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPrescription = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPrescription = new HashSet<TableInfo.Index>(1);
        _indicesPrescription.add(new TableInfo.Index("index_Prescription_date_id_patient_name", false, Arrays.asList("date", "id", "patient_name"), Arrays.asList("ASC", "ASC", "ASC")));
        final TableInfo _infoPrescription = new TableInfo("Prescription", _columnsPrescription, _foreignKeysPrescription, _indicesPrescription);
        // TableInfo.read inspects the real table in the opened database. Equality covers columns,
        // foreign keys and indices. The first table that differs ends validation, with both
        // descriptions in the message.
        final TableInfo _existingPrescription = TableInfo.read(db, "Prescription");
        if (!_infoPrescription.equals(_existingPrescription)) {
          return new RoomOpenHelper.ValidationResult(false, "Prescription(com.pelvanor.prescriptionmaker.models.Prescription).\n"
                  + " Expected:\n" + _infoPrescription + "\n"
                  + " Found:\n" + _existingPrescription);
        }
        // The three recently-used tables are checked the same way, in order. Each expects
        // last_usage as a NOT NULL INTEGER and its text column as primary key position 1.
        final HashMap<String, TableInfo.Column> _columnsRecentDefaultDrugs = new HashMap<String, TableInfo.Column>(2);
        _columnsRecentDefaultDrugs.put("last_usage", new TableInfo.Column("last_usage", "INTEGER", true, 0, null, 1));
        _columnsRecentDefaultDrugs.put("default_drug", new TableInfo.Column("default_drug", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentDefaultDrugs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecentDefaultDrugs = new HashSet<TableInfo.Index>(1);
        _indicesRecentDefaultDrugs.add(new TableInfo.Index("index_recently_used_default_drugs_last_usage_default_drug", false, Arrays.asList("last_usage", "default_drug"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoRecentDefaultDrugs = new TableInfo("recently_used_default_drugs", _columnsRecentDefaultDrugs, _foreignKeysRecentDefaultDrugs, _indicesRecentDefaultDrugs);
        final TableInfo _existingRecentDefaultDrugs = TableInfo.read(db, "recently_used_default_drugs");
        if (!_infoRecentDefaultDrugs.equals(_existingRecentDefaultDrugs)) {
          return new RoomOpenHelper.ValidationResult(false, "recently_used_default_drugs(com.pelvanor.prescriptionmaker.db.schema.RecentDefaultDrug).\n"
                  + " Expected:\n" + _infoRecentDefaultDrugs + "\n"
                  + " Found:\n" + _existingRecentDefaultDrugs);
        }
        final HashMap<String, TableInfo.Column> _columnsRecentCustomDrugs = new HashMap<String, TableInfo.Column>(2);
        _columnsRecentCustomDrugs.put("last_usage", new TableInfo.Column("last_usage", "INTEGER", true, 0, null, 1));
        _columnsRecentCustomDrugs.put("custom_drug", new TableInfo.Column("custom_drug", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentCustomDrugs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecentCustomDrugs = new HashSet<TableInfo.Index>(1);
        _indicesRecentCustomDrugs.add(new TableInfo.Index("index_recently_used_custom_drugs_last_usage_custom_drug", false, Arrays.asList("last_usage", "custom_drug"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoRecentCustomDrugs = new TableInfo("recently_used_custom_drugs", _columnsRecentCustomDrugs, _foreignKeysRecentCustomDrugs, _indicesRecentCustomDrugs);
        final TableInfo _existingRecentCustomDrugs = TableInfo.read(db, "recently_used_custom_drugs");
        if (!_infoRecentCustomDrugs.equals(_existingRecentCustomDrugs)) {
          return new RoomOpenHelper.ValidationResult(false, "recently_used_custom_drugs(com.pelvanor.prescriptionmaker.db.schema.RecentCustomDrug).\n"
                  + " Expected:\n" + _infoRecentCustomDrugs + "\n"
                  + " Found:\n" + _existingRecentCustomDrugs);
        }
        final HashMap<String, TableInfo.Column> _columnsRecentDiagnoses = new HashMap<String, TableInfo.Column>(2);
        _columnsRecentDiagnoses.put("last_usage", new TableInfo.Column("last_usage", "INTEGER", true, 0, null, 1));
        _columnsRecentDiagnoses.put("diagnosis", new TableInfo.Column("diagnosis", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentDiagnoses = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecentDiagnoses = new HashSet<TableInfo.Index>(1);
        _indicesRecentDiagnoses.add(new TableInfo.Index("index_recently_used_diagnoses_last_usage_diagnosis", false, Arrays.asList("last_usage", "diagnosis"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoRecentDiagnoses = new TableInfo("recently_used_diagnoses", _columnsRecentDiagnoses, _foreignKeysRecentDiagnoses, _indicesRecentDiagnoses);
        final TableInfo _existingRecentDiagnoses = TableInfo.read(db, "recently_used_diagnoses");
        if (!_infoRecentDiagnoses.equals(_existingRecentDiagnoses)) {
          return new RoomOpenHelper.ValidationResult(false, "recently_used_diagnoses(com.pelvanor.prescriptionmaker.db.schema.RecentDiagnosis).\n"
                  + " Expected:\n" + _infoRecentDiagnoses + "\n"
                  + " Found:\n" + _existingRecentDiagnoses);
        }
        // Reached only when all four tables match. A true result lets the open proceed.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9006d21c10e690f00589c190b02b6280", "0faf98b78cbd91c98202ee425a4ac23f");
    // Wraps the delegate in a SupportSQLiteOpenHelper using the configured database name and
    // factory. The delegate's callbacks run only when that helper actually opens the database.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteConfigBuilder.name(configuration.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty and the tracker watches
    // just the four named tables. A table left out of this list would never notify observers of
    // its changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Prescription","recently_used_default_drugs","recently_used_custom_drugs","recently_used_diagnoses");
  }

  @Override
  public final List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Returns an empty list, since no auto-migrations are declared for this database.
    return Arrays.asList();
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Returns an empty set, since no auto-migration needs a spec class.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to an empty list, meaning none of them needs a type converter
    // instance supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PrescriptionDao.class, Collections.emptyList());
    _typeConvertersMap.put(RecentDefaultDrugDao.class, Collections.emptyList());
    _typeConvertersMap.put(RecentCustomDrugDao.class, Collections.emptyList());
    _typeConvertersMap.put(RecentDiagnosisDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public PrescriptionDao getPrescriptionDao() {
    // Double-checked lazy initialisation. The unlocked read returns the cached DAO on the fast
    // path. Inside the lock the null check repeats, so two threads racing here still create only
    // one PrescriptionDao_Impl bound to this database.
    if (_prescriptionDao != null) {
      return _prescriptionDao;
    } else {
      synchronized(this) {
        if(_prescriptionDao == null) {
          _prescriptionDao = new PrescriptionDao_Impl(this);
        }
        return _prescriptionDao;
      }
    }
  }

  @Override
  public RecentCustomDrugDao getRecentCustomDrugDao() {
    // Uses the same double-checked pattern as getPrescriptionDao, locking on this database
    // instance.
    if (_recentCustomDrugDao != null) {
      return _recentCustomDrugDao;
    } else {
      synchronized(this) {
        if(_recentCustomDrugDao == null) {
          _recentCustomDrugDao = new RecentCustomDrugDaoImpl(this);
        }
        return _recentCustomDrugDao;
      }
    }
  }

  @Override
  public RecentDefaultDrugDao getRecentDefaultDrugDao() {
    // The RecentDefaultDrugDao returned here is a DefaultDrugUsageDao, created once under the same
    // lock.
    if (_recentDefaultDrugDao != null) {
      return _recentDefaultDrugDao;
    } else {
      synchronized(this) {
        if(_recentDefaultDrugDao == null) {
          _recentDefaultDrugDao = new DefaultDrugUsageDao(this);
        }
        return _recentDefaultDrugDao;
      }
    }
  }

  @Override
  public RecentDiagnosisDao getRecentDiagnosisDao() {
    // Uses the same double-checked pattern, so repeated calls return the one
    // RecentDiagnosisDaoImpl.
    if (_recentDiagnosisDao != null) {
      return _recentDiagnosisDao;
    } else {
      synchronized(this) {
        if(_recentDiagnosisDao == null) {
          _recentDiagnosisDao = new RecentDiagnosisDaoImpl(this);
        }
        return _recentDiagnosisDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the database was configured to allow
    // main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The four deletes share one transaction, so a statement that throws leaves every table as
      // it was.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Prescription`");
      _db.execSQL("DELETE FROM `recently_used_default_drugs`");
      _db.execSQL("DELETE FROM `recently_used_custom_drugs`");
      _db.execSQL("DELETE FROM `recently_used_diagnoses`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block ends the transaction even on failure, then forces a full WAL checkpoint
      // so the deletions are written from the write-ahead log into the main file.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer transaction is
      // still open. Otherwise it rebuilds the file to reclaim the space the deletes freed.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
