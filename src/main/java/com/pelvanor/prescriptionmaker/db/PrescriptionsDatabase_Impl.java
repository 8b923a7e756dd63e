/*
 * Implements a Room database over one table, Prescription, at schema version 1. createOpenHelper
 * wraps a RoomOpenHelper delegate that creates, drops and validates that table, and hands it to
 * the configured SQLite open helper factory. On open, the delegate stores the handle, starts
 * invalidation tracking for Prescription only, and notifies registered callbacks in list order.
 * getPrescriptionDao builds one shared DAO on first use. clearAllTables deletes every row in a
 * transaction, then checkpoints the write-ahead log and vacuums.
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

import app.prescription.db.PrescriptionDao;
import app.prescription.db.PrescriptionDao_Impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class PrescriptionsDatabase_Impl extends PrescriptionsDatabase {
  /**
   * Cached DAO, created on the first getPrescriptionDao() call and reused afterwards. It is
   * volatile so the unlocked read there sees an instance published by another thread.
   */
  public volatile PrescriptionDao_Impl _prescriptionDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 1 passed here is the schema version that this delegate's create and validate code
    // describe.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        SupportSQLiteDatabase db = _db;
        // Column names, types, NOT NULL flags and DEFAULT values here must match the expectations
        // built in onValidateSchema() exactly. Any drift makes validation fail on open.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Prescription` (`date` INTEGER NOT NULL, `chiefComplaints` TEXT NOT NULL, `clinicalFeatures` TEXT NOT NULL, `examination` TEXT NOT NULL, `investigations` TEXT NOT NULL, `advice` TEXT NOT NULL, `notes` TEXT NOT NULL, `anythingElse` TEXT NOT NULL DEFAULT '', `drugs` TEXT NOT NULL DEFAULT '', `flags` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `doctor_name` TEXT NOT NULL, `doctor_qualification` TEXT NOT NULL, `doctor_address` TEXT NOT NULL, `doctor_registrationNo` TEXT NOT NULL, `doctor_mobileNo` TEXT NOT NULL, `doctor_hospitalName` TEXT NOT NULL DEFAULT '', `doctor_otherDetails` TEXT NOT NULL DEFAULT '', `patient_name` TEXT NOT NULL, `patient_dob` INTEGER, `patient_age` TEXT NOT NULL, `patient_gender` TEXT, `patient_address` TEXT NOT NULL, `patient_mobileNo` TEXT NOT NULL, `patient_diagnosis` TEXT NOT NULL, `patient_height_value` REAL, `patient_height_unit` TEXT, `patient_weight_value` REAL, `patient_weight_unit` TEXT)");
        // The index columns and their order (date, id, patient_name) must equal the index
        // description added in onValidateSchema().
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Prescription_date_id_patient_name` ON `Prescription` (`date`, `id`, `patient_name`)");
        // Room's bookkeeping table. IF NOT EXISTS keeps a repeat call from failing when the table
        // already exists, and INSERT OR REPLACE below overwrites the row rather than duplicating
        // it.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash. It must equal the first hash given to RoomOpenHelper,
        // or the opened database is treated as a different schema.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5d45e5b3ee0e94103a81a5f7214cab1f')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        SupportSQLiteDatabase db = _db;
        // Drops all prescription data. The DROP and the CREATE in createAllTables() must name the
        // same table.
        db.execSQL("DROP TABLE IF EXISTS `Prescription`");
        // mCallbacks may be null, so it is checked before use. Each element is only null-checked
        // here, so a null entry throws NullPointerException.
        if (PrescriptionsDatabase_Impl.this.mCallbacks != null) {
          int _size = PrescriptionsDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            // Each registered callback hears of the destructive migration in list order, after the
            // table is already gone.
            PrescriptionsDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Callbacks are told of creation in registration order; with a null list none are called.
        if (PrescriptionsDatabase_Impl.this.mCallbacks != null) {
          int _size = PrescriptionsDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            PrescriptionsDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored before internalInitInvalidationTracker() runs and before the list is
        // walked, so that code already sees the open database.
        PrescriptionsDatabase_Impl.this.mDatabase = _db;
        PrescriptionsDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (PrescriptionsDatabase_Impl.this.mCallbacks != null) {
          int _size = PrescriptionsDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            PrescriptionsDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Nothing runs after a migration for this schema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS content sync triggers before migration steps change the schema.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The expected table is built column by column, and the capacity 29 equals the number of
        // columns put below. Each Column takes the name, the SQL type, a not-null flag, the
        // primary key position (0 for none), the default SQL text or null, and a final 1 used for
        // every column.
        final HashMap<String, TableInfo.Column> _columnsPrescription = new HashMap<String, TableInfo.Column>(29);
        _columnsPrescription.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
        _columnsPrescription.put("chiefComplaints", new TableInfo.Column("chiefComplaints", "TEXT", true, 0, null, 1));
        _columnsPrescription.put("clinicalFeatures", new TableInfo.Column("clinicalFeatures", "TEXT", true, 0, null, 1));
        _columnsPrescription.put("examination", new TableInfo.Column("examination", "TEXT", true, 0, null, 1));
        _columnsPrescription.put("investigations", new TableInfo.Column("investigations", "TEXT", true, 0, null, 1));
        _columnsPrescription.put("advice", new TableInfo.Column("advice", "TEXT", true, 0, null, 1));
        _columnsPrescription.put("notes", new TableInfo.Column("notes", "TEXT", true, 0, null, 1));
        // The default is stored as SQL text, so the empty-string default written as DEFAULT '' in
        // the DDL appears here as the two-character literal ''.
        _columnsPrescription.put("anythingElse", new TableInfo.Column("anythingElse", "TEXT", true, 0, "''", 1));
        _columnsPrescription.put("drugs", new TableInfo.Column("drugs", "TEXT", true, 0, "''", 1));
        _columnsPrescription.put("flags", new TableInfo.Column("flags", "INTEGER", true, 0, "0", 1));
        // id is the only key column, so its primary key position is 1 while every other column has
        // 0.
        _columnsPrescription.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPrescription.put("doctor_name", new TableInfo.Column("doctor_name", "TEXT", true, 0, null, 1));
        _columnsPrescription.put("doctor_qualification", new TableInfo.Column("doctor_qualification", "TEXT", true, 0, null, 1));
        _columnsPrescription.put("doctor_address", new TableInfo.Column("doctor_address", "TEXT", true, 0, null, 1));
        _columnsPrescription.put("doctor_registrationNo", new TableInfo.Column("doctor_registrationNo", "TEXT", true, 0, null, 1));
        _columnsPrescription.put("doctor_mobileNo", new TableInfo.Column("doctor_mobileNo", "TEXT", true, 0, null, 1));
        _columnsPrescription.put("doctor_hospitalName", new TableInfo.Column("doctor_hospitalName", "TEXT", true, 0, "''", 1));
        _columnsPrescription.put("doctor_otherDetails", new TableInfo.Column("doctor_otherDetails", "TEXT", true, 0, "''", 1));
        _columnsPrescription.put("patient_name", new TableInfo.Column("patient_name", "TEXT", true, 0, null, 1));
        // patient_dob, patient_gender and the four height and weight columns pass false for
        // not-null, matching the DDL, where they lack NOT NULL.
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
        final HashSet<TableInfo.ForeignKey> _foreignKeysPrescription = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPrescription = new HashSet<TableInfo.Index>(1);
        // The table has one non-unique index (false) over date, id and patient_name, each
        // ascending; the column order is part of the comparison.
        _indicesPrescription.add(new TableInfo.Index("index_Prescription_date_id_patient_name", false, Arrays.asList("date", "id", "patient_name"), java.util.Arrays.asList("ASC", "ASC", "ASC")));
        final TableInfo _infoPrescription = new TableInfo("Prescription", _columnsPrescription, _foreignKeysPrescription, _indicesPrescription);
        // The found description is read from the opened database file, so a missing column, a
        // changed type or default, or a different index makes it unequal to the expected one.
        final TableInfo _existingPrescription = TableInfo.read(_db, "Prescription");
        if (! _infoPrescription.equals(_existingPrescription)) {
          // On a mismatch the result carries both descriptions, so the failure message shows
          // Expected beside Found; RoomOpenHelper then rejects the open.
          return new RoomOpenHelper.ValidationResult(false, "Prescription(com.pelvanor.prescriptionmaker.models.Prescription).\n"
                  + " Expected:\n" + _infoPrescription + "\n"
                  + " Found:\n" + _existingPrescription);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5d45e5b3ee0e94103a81a5f7214cab1f", "b475e75f7a39c6dbcf760f237bf3f5b8");
    // The helper configuration takes the context and database name from the Room configuration and
    // uses the RoomOpenHelper as its callback, so create, open and migrate events reach the
    // delegate above.
    final SupportSQLiteOpenHelper.Configuration.Builder _builder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
    _builder.name(config.name);
    _builder.callback(_openCallback);
    return config.sqliteOpenHelperFactory.create(_builder.build());
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so the tracker watches the single table Prescription,
    // and writes there notify observers of that table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Prescription");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // The DAO is registered with an empty list, meaning it requires no type converters.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PrescriptionDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Returns an empty set, because no auto-migration specs are needed.
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Returns an empty list, so Room runs no auto migrations for this database.
    return Arrays.asList();
  }

  @Override
  public PrescriptionDao getPrescriptionDao() {
    // Double-checked creation: the fast path skips locking once the DAO exists, and the second
    // null check inside the lock stops two threads that both saw null from building two DAOs.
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
  public void clearAllTables() {
    // Clearing must not run on the main thread, and the check comes before the writable database
    // is opened.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The DELETE runs in a transaction. If it throws, setTransactionSuccessful() is skipped and
      // endTransaction() in finally rolls it back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Prescription`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction closes, a full WAL checkpoint writes logged pages back to the main
      // file. The returned cursor is closed at once, since only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it runs only when no outer transaction is still
      // open, for example when clearAllTables() was called within one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
