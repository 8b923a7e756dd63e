package com.pelvanor.prescriptionmaker.db;

import d1.h_2;
import d1.o_2;

import app.prescription.db.PrescriptionDao;
import app.prescription.db.PrescriptionDaoImpl2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Database for the single Prescription table. Schema creation, validation and DAO creation all
 * live here, and they must agree with each other column for column.
 */
public final class PrescriptionsDatabase_Impl extends PrescriptionsDatabase {
  /**
   * Volatile so the unlocked null check in prescriptionDao() sees a fully constructed instance
   * published by another thread.
   */
  public volatile PrescriptionDaoImpl2 _prescriptionDao;

  @Override
  public h1.d_2 e(d1.c_2 config) {
    // The 1 passed here is the schema version. Raising it without changing both hashes below, or
    // the other way round, makes the stored identity disagree with the expected schema on open.
    final o_2 _openCallback = new o_2(config, new o_2.a_2(1) {
      @Override
      public void a(h1.c_2 _db) {
        i1.c_2 db = (i1.c_2) _db;
        // Column names, types, NOT NULL flags and DEFAULT values here must match the expectations
        // built in g() exactly. Any drift makes validation fail when the database is opened.
        db.l("CREATE TABLE IF NOT EXISTS `Prescription` (`date` INTEGER NOT NULL, `chiefComplaints` TEXT NOT NULL, `clinicalFeatures` TEXT NOT NULL, `examination` TEXT NOT NULL, `investigations` TEXT NOT NULL, `advice` TEXT NOT NULL, `notes` TEXT NOT NULL, `anythingElse` TEXT NOT NULL DEFAULT '', `drugs` TEXT NOT NULL DEFAULT '', `flags` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `doctor_name` TEXT NOT NULL, `doctor_qualification` TEXT NOT NULL, `doctor_address` TEXT NOT NULL, `doctor_registrationNo` TEXT NOT NULL, `doctor_mobileNo` TEXT NOT NULL, `doctor_hospitalName` TEXT NOT NULL DEFAULT '', `doctor_otherDetails` TEXT NOT NULL DEFAULT '', `patient_name` TEXT NOT NULL, `patient_dob` INTEGER, `patient_age` TEXT NOT NULL, `patient_gender` TEXT, `patient_address` TEXT NOT NULL, `patient_mobileNo` TEXT NOT NULL, `patient_diagnosis` TEXT NOT NULL, `patient_height_value` REAL, `patient_height_unit` TEXT, `patient_weight_value` REAL, `patient_weight_unit` TEXT)");
        // The index columns and their order (date, id, patient_name) must equal the index
        // description added in g().
        db.l("CREATE INDEX IF NOT EXISTS `index_Prescription_date_id_patient_name` ON `Prescription` (`date`, `id`, `patient_name`)");
        db.l("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash. It must equal the first hash string passed to o_2 below,
        // or the opened database is treated as a different schema.
        db.l("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5d45e5b3ee0e94103a81a5f7214cab1f')");
      }

      @Override
      public void b(h1.c_2 _db) {
        i1.c_2 db = (i1.c_2) _db;
        // Drops all prescription data. The DROP and the CREATE in a() must name the same table.
        db.l("DROP TABLE IF EXISTS `Prescription`");
        // The list f may be null, so it is checked before use. Each element is only null-checked
        // here, so a null entry throws NullPointerException.
        if (PrescriptionsDatabase_Impl.this.f != null) {
          int _size = PrescriptionsDatabase_Impl.this.f.size();
          for (int _i = 0; _i < _size; _i++) {
            Objects.requireNonNull(PrescriptionsDatabase_Impl.this.f.get(_i));
          }
        }
      }

      @Override
      public void c(h1.c_2 _db) {
        if (PrescriptionsDatabase_Impl.this.f != null) {
          int _size = PrescriptionsDatabase_Impl.this.f.size();
          for (int _i = 0; _i < _size; _i++) {
            Objects.requireNonNull(PrescriptionsDatabase_Impl.this.f.get(_i));
          }
        }
      }

      @Override
      public void d(h1.c_2 _db) {
        // The handle is stored before m() runs and before the list is walked, so that code already
        // sees the open database.
        PrescriptionsDatabase_Impl.this.a = _db;
        PrescriptionsDatabase_Impl.this.m(_db);
        if (PrescriptionsDatabase_Impl.this.f != null) {
          int _size = PrescriptionsDatabase_Impl.this.f.size();
          for (int _i = 0; _i < _size; _i++) {
            Objects.requireNonNull(PrescriptionsDatabase_Impl.this.f.get(_i));
          }
        }
      }

      @Override
      public void e() {
      }

      @Override
      public void f(h1.c_2 _db) {
        c2.a_2.f(_db);
      }

      @Override
      public o_2.b_2 g(h1.c_2 _db) {
        // Initial capacity 29 matches the 29 columns declared in the CREATE TABLE statement.
        final HashMap<String, f1.a_2.a_3> _columnsPrescription = new HashMap<String, f1.a_2.a_3>(29);
        _columnsPrescription.put("date", new f1.a_2.a_3("date", "INTEGER", true, 0, null, 1));
        _columnsPrescription.put("chiefComplaints", new f1.a_2.a_3("chiefComplaints", "TEXT", true, 0, null, 1));
        _columnsPrescription.put("clinicalFeatures", new f1.a_2.a_3("clinicalFeatures", "TEXT", true, 0, null, 1));
        _columnsPrescription.put("examination", new f1.a_2.a_3("examination", "TEXT", true, 0, null, 1));
        _columnsPrescription.put("investigations", new f1.a_2.a_3("investigations", "TEXT", true, 0, null, 1));
        _columnsPrescription.put("advice", new f1.a_2.a_3("advice", "TEXT", true, 0, null, 1));
        _columnsPrescription.put("notes", new f1.a_2.a_3("notes", "TEXT", true, 0, null, 1));
        // Default values are given as SQL literal text ("''", "0") because they are compared
        // against the schema read back from the database. Plain Java values would not compare
        // equal.
        _columnsPrescription.put("anythingElse", new f1.a_2.a_3("anythingElse", "TEXT", true, 0, "''", 1));
        _columnsPrescription.put("drugs", new f1.a_2.a_3("drugs", "TEXT", true, 0, "''", 1));
        _columnsPrescription.put("flags", new f1.a_2.a_3("flags", "INTEGER", true, 0, "0", 1));
        // The primary-key position 1 marks id as the only key column. Every other column uses 0.
        _columnsPrescription.put("id", new f1.a_2.a_3("id", "INTEGER", true, 1, null, 1));
        _columnsPrescription.put("doctor_name", new f1.a_2.a_3("doctor_name", "TEXT", true, 0, null, 1));
        _columnsPrescription.put("doctor_qualification", new f1.a_2.a_3("doctor_qualification", "TEXT", true, 0, null, 1));
        _columnsPrescription.put("doctor_address", new f1.a_2.a_3("doctor_address", "TEXT", true, 0, null, 1));
        _columnsPrescription.put("doctor_registrationNo", new f1.a_2.a_3("doctor_registrationNo", "TEXT", true, 0, null, 1));
        _columnsPrescription.put("doctor_mobileNo", new f1.a_2.a_3("doctor_mobileNo", "TEXT", true, 0, null, 1));
        _columnsPrescription.put("doctor_hospitalName", new f1.a_2.a_3("doctor_hospitalName", "TEXT", true, 0, "''", 1));
        _columnsPrescription.put("doctor_otherDetails", new f1.a_2.a_3("doctor_otherDetails", "TEXT", true, 0, "''", 1));
        _columnsPrescription.put("patient_name", new f1.a_2.a_3("patient_name", "TEXT", true, 0, null, 1));
        // Nullable columns (dob, gender, height, weight) take false for not-null, matching the
        // columns declared without NOT NULL.
        _columnsPrescription.put("patient_dob", new f1.a_2.a_3("patient_dob", "INTEGER", false, 0, null, 1));
        _columnsPrescription.put("patient_age", new f1.a_2.a_3("patient_age", "TEXT", true, 0, null, 1));
        _columnsPrescription.put("patient_gender", new f1.a_2.a_3("patient_gender", "TEXT", false, 0, null, 1));
        _columnsPrescription.put("patient_address", new f1.a_2.a_3("patient_address", "TEXT", true, 0, null, 1));
        _columnsPrescription.put("patient_mobileNo", new f1.a_2.a_3("patient_mobileNo", "TEXT", true, 0, null, 1));
        _columnsPrescription.put("patient_diagnosis", new f1.a_2.a_3("patient_diagnosis", "TEXT", true, 0, null, 1));
        _columnsPrescription.put("patient_height_value", new f1.a_2.a_3("patient_height_value", "REAL", false, 0, null, 1));
        _columnsPrescription.put("patient_height_unit", new f1.a_2.a_3("patient_height_unit", "TEXT", false, 0, null, 1));
        _columnsPrescription.put("patient_weight_value", new f1.a_2.a_3("patient_weight_value", "REAL", false, 0, null, 1));
        _columnsPrescription.put("patient_weight_unit", new f1.a_2.a_3("patient_weight_unit", "TEXT", false, 0, null, 1));
        final HashSet<f1.a_2.b_2> _foreignKeysPrescription = new HashSet<f1.a_2.b_2>(0);
        final HashSet<f1.a_2.d_2> _indicesPrescription = new HashSet<f1.a_2.d_2>(1);
        // Listed as non-unique with all columns ascending, which matches the plain CREATE INDEX
        // statement above.
        _indicesPrescription.add(new f1.a_2.d_2("index_Prescription_date_id_patient_name", false, Arrays.asList("date", "id", "patient_name"), java.util.Arrays.asList("ASC", "ASC", "ASC")));
        final f1.a_2 _infoPrescription = new f1.a_2("Prescription", _columnsPrescription, _foreignKeysPrescription, _indicesPrescription);
        final f1.a_2 _existingPrescription = f1.a_2.a(_db, "Prescription");
        // Any difference between the expected and the actual table, including an extra or missing
        // column, default or index, gives false. The message then shows both descriptions.
        if (! _infoPrescription.equals(_existingPrescription)) {
          return new o_2.b_2(false, "Prescription(com.pelvanor.prescriptionmaker.models.Prescription).\n"
                  + " Expected:\n" + _infoPrescription + "\n"
                  + " Found:\n" + _existingPrescription);
        }
        return new o_2.b_2(true, null);
      }
    }, "5d45e5b3ee0e94103a81a5f7214cab1f", "b475e75f7a39c6dbcf760f237bf3f5b8");
    // The name and callback are copied from config onto the builder, and the configured factory
    // opens it. The schema callback therefore runs on every open.
    final h1.d_2.b_2.a_2 _builder = h1.d_2.b_2.a(config.a);
    _builder.b = config.b;
    _builder.c = _openCallback;
    return config.c.a(_builder.a());
  }

  @Override
  public h_2 d() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
    // No shadow tables or views exist, so only "Prescription" is tracked.
    return new h_2(this, _shadowTablesMap, _viewTables, "Prescription");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> i() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO is registered with an empty list, so it needs no type converters.
    _typeConvertersMap.put(PrescriptionDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<Object>> h() {
    final Set<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<e1.a_2> f(
      final Map<Class<Object>, Object> autoMigrationSpecsMap) {
    // No automatic migrations are defined, so an empty list is returned.
    return Arrays.asList();
  }

  @Override
  public PrescriptionDao prescriptionDao() {
    // Double-checked locking keeps construction under the lock while later calls pay no locking
    // cost. Only one DAO is ever created per database instance.
    if (_prescriptionDao != null) {
      return _prescriptionDao;
    } else {
      synchronized(this) {
        if(_prescriptionDao == null) {
          _prescriptionDao = new PrescriptionDaoImpl2(this);
        }
        return _prescriptionDao;
      }
    }
  }
}
