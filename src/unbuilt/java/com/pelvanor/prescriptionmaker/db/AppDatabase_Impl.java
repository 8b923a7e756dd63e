package com.pelvanor.prescriptionmaker.db;

import d1.h_2;
import d1.o_2;

import app.prescription.db.DefaultDrugUsageDao;
import app.prescription.db.PrescriptionDao;
import app.prescription.db.PrescriptionDaoImpl;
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

/**
 * Concrete database that creates the schema, validates it on open and hands out one shared
 * instance of each DAO.
 */
public final class AppDatabase_Impl extends AppDatabase {
  public volatile PrescriptionDaoImpl _prescriptionDao;

  public volatile RecentCustomDrugDaoImpl _recentCustomDrugDao;

  public volatile DefaultDrugUsageDao _recentDefaultDrugDao;

  public volatile RecentDiagnosisDaoImpl _recentDiagnosisDao;

  @Override
  public final h1.d_2 e(final d1.c_2 configuration) {
    // The 11 given here is the schema version; changing a table or index must change it together
    // with the identity hash.
    final d1.o_2 _openCallback = new d1.o_2(configuration, new d1.o_2.a_2(11) {
      @Override
      public final void a(final h1.c_2 db) {
        final i1.c_2 _db = (i1.c_2) db;
        // Column order, types, NOT NULL flags and defaults here must match the expected column
        // info checked in g exactly, or opening fails validation.
        _db.l("CREATE TABLE IF NOT EXISTS `Prescription` (`date` INTEGER NOT NULL, `chiefComplaints` TEXT NOT NULL, `clinicalFeatures` TEXT NOT NULL, `examination` TEXT NOT NULL, `investigations` TEXT NOT NULL, `advice` TEXT NOT NULL, `notes` TEXT NOT NULL, `anythingElse` TEXT NOT NULL DEFAULT '', `drugs` TEXT NOT NULL DEFAULT '', `flags` INTEGER NOT NULL DEFAULT 0, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `doctor_name` TEXT NOT NULL, `doctor_qualification` TEXT NOT NULL, `doctor_address` TEXT NOT NULL, `doctor_registrationNo` TEXT NOT NULL, `doctor_mobileNo` TEXT NOT NULL, `doctor_hospitalName` TEXT NOT NULL DEFAULT '', `doctor_otherDetails` TEXT NOT NULL DEFAULT '', `patient_name` TEXT NOT NULL, `patient_dob` INTEGER, `patient_age` TEXT NOT NULL, `patient_gender` TEXT, `patient_address` TEXT NOT NULL, `patient_mobileNo` TEXT NOT NULL, `patient_diagnosis` TEXT NOT NULL, `patient_height_value` REAL, `patient_height_unit` TEXT, `patient_weight_value` REAL, `patient_weight_unit` TEXT)");
        _db.l("CREATE INDEX IF NOT EXISTS `index_Prescription_date_id_patient_name` ON `Prescription` (`date`, `id`, `patient_name`)");
        _db.l("CREATE TABLE IF NOT EXISTS `recently_used_default_drugs` (`last_usage` INTEGER NOT NULL, `default_drug` TEXT NOT NULL, PRIMARY KEY(`default_drug`))");
        _db.l("CREATE INDEX IF NOT EXISTS `index_recently_used_default_drugs_last_usage_default_drug` ON `recently_used_default_drugs` (`last_usage`, `default_drug`)");
        _db.l("CREATE TABLE IF NOT EXISTS `recently_used_custom_drugs` (`last_usage` INTEGER NOT NULL, `custom_drug` TEXT NOT NULL, PRIMARY KEY(`custom_drug`))");
        _db.l("CREATE INDEX IF NOT EXISTS `index_recently_used_custom_drugs_last_usage_custom_drug` ON `recently_used_custom_drugs` (`last_usage`, `custom_drug`)");
        _db.l("CREATE TABLE IF NOT EXISTS `recently_used_diagnoses` (`last_usage` INTEGER NOT NULL, `diagnosis` TEXT NOT NULL, PRIMARY KEY(`diagnosis`))");
        _db.l("CREATE INDEX IF NOT EXISTS `index_recently_used_diagnoses_last_usage_diagnosis` ON `recently_used_diagnoses` (`last_usage`, `diagnosis`)");
        _db.l("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash stored here is compared with the one passed to the open callback, so it must
        // equal the first hash given below.
        _db.l("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9006d21c10e690f00589c190b02b6280')");
      }

      @Override
      public final void b(final h1.c_2 db) {
        final i1.c_2 _db = (i1.c_2) db;
        // Drops every table, losing all stored prescriptions and recent-usage rows.
        _db.l("DROP TABLE IF EXISTS `Prescription`");
        _db.l("DROP TABLE IF EXISTS `recently_used_default_drugs`");
        _db.l("DROP TABLE IF EXISTS `recently_used_custom_drugs`");
        _db.l("DROP TABLE IF EXISTS `recently_used_diagnoses`");
        if (AppDatabase_Impl.this.f != null) {
          int _size = AppDatabase_Impl.this.f.size();
          for (int _i = 0; _i < _size; _i++) {
            Objects.requireNonNull(AppDatabase_Impl.this.f.get(_i));
          }
        }
      }

      @Override
      public final void c(final h1.c_2 db) {
        if (AppDatabase_Impl.this.f != null) {
          int _size = AppDatabase_Impl.this.f.size();
          for (int _i = 0; _i < _size; _i++) {
            Objects.requireNonNull(AppDatabase_Impl.this.f.get(_i));
          }
        }
      }

      @Override
      public final void d(final h1.c_2 db) {
        // Stores the open database before m runs so later work on this instance sees the live
        // connection.
        AppDatabase_Impl.this.a = db;
        AppDatabase_Impl.this.m(db);
        if (AppDatabase_Impl.this.f != null) {
          int _size = AppDatabase_Impl.this.f.size();
          for (int _i = 0; _i < _size; _i++) {
            Objects.requireNonNull(AppDatabase_Impl.this.f.get(_i));
          }
        }
      }

      @Override
      public final void e() {
      }

      @Override
      public final void f(final h1.c_2 _db) {
        c2.a_2.f(_db);
      }

      @Override
      public final o_2.b_2 g(
          final h1.c_2 db) {
        // The capacity 29 matches the Prescription column count; each entry must agree with the
        // CREATE TABLE statement above.
        final HashMap<String, f1.a_2.a_3> _columnsPrescription = new HashMap<String, f1.a_2.a_3>(29);
        // Arguments are name, type, not-null, primary-key position (0 means not part of the key),
        // default value and a final flag kept as 1 throughout.
        _columnsPrescription.put("date", new f1.a_2.a_3("date", "INTEGER", true, 0, null, 1));
        _columnsPrescription.put("chiefComplaints", new f1.a_2.a_3("chiefComplaints", "TEXT", true, 0, null, 1));
        _columnsPrescription.put("clinicalFeatures", new f1.a_2.a_3("clinicalFeatures", "TEXT", true, 0, null, 1));
        _columnsPrescription.put("examination", new f1.a_2.a_3("examination", "TEXT", true, 0, null, 1));
        _columnsPrescription.put("investigations", new f1.a_2.a_3("investigations", "TEXT", true, 0, null, 1));
        _columnsPrescription.put("advice", new f1.a_2.a_3("advice", "TEXT", true, 0, null, 1));
        _columnsPrescription.put("notes", new f1.a_2.a_3("notes", "TEXT", true, 0, null, 1));
        _columnsPrescription.put("anythingElse", new f1.a_2.a_3("anythingElse", "TEXT", true, 0, "''", 1));
        _columnsPrescription.put("drugs", new f1.a_2.a_3("drugs", "TEXT", true, 0, "''", 1));
        _columnsPrescription.put("flags", new f1.a_2.a_3("flags", "INTEGER", true, 0, "0", 1));
        // id is primary-key position 1, matching its AUTOINCREMENT PRIMARY KEY declaration.
        _columnsPrescription.put("id", new f1.a_2.a_3("id", "INTEGER", true, 1, null, 1));
        _columnsPrescription.put("doctor_name", new f1.a_2.a_3("doctor_name", "TEXT", true, 0, null, 1));
        _columnsPrescription.put("doctor_qualification", new f1.a_2.a_3("doctor_qualification", "TEXT", true, 0, null, 1));
        _columnsPrescription.put("doctor_address", new f1.a_2.a_3("doctor_address", "TEXT", true, 0, null, 1));
        _columnsPrescription.put("doctor_registrationNo", new f1.a_2.a_3("doctor_registrationNo", "TEXT", true, 0, null, 1));
        _columnsPrescription.put("doctor_mobileNo", new f1.a_2.a_3("doctor_mobileNo", "TEXT", true, 0, null, 1));
        _columnsPrescription.put("doctor_hospitalName", new f1.a_2.a_3("doctor_hospitalName", "TEXT", true, 0, "''", 1));
        _columnsPrescription.put("doctor_otherDetails", new f1.a_2.a_3("doctor_otherDetails", "TEXT", true, 0, "''", 1));
        _columnsPrescription.put("patient_name", new f1.a_2.a_3("patient_name", "TEXT", true, 0, null, 1));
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
        _indicesPrescription.add(new f1.a_2.d_2("index_Prescription_date_id_patient_name", false, Arrays.asList("date", "id", "patient_name"), Arrays.asList("ASC", "ASC", "ASC")));
        final f1.a_2 _infoPrescription = new f1.a_2("Prescription", _columnsPrescription, _foreignKeysPrescription, _indicesPrescription);
        final f1.a_2 _existingPrescription = f1.a_2.a(db, "Prescription");
        // Any difference between expected and on-disk structure returns a failed result whose
        // message lists both forms for comparison.
        if (!_infoPrescription.equals(_existingPrescription)) {
          return new o_2.b_2(false, "Prescription(com.pelvanor.prescriptionmaker.models.Prescription).\n"
                  + " Expected:\n" + _infoPrescription + "\n"
                  + " Found:\n" + _existingPrescription);
        }
        final HashMap<String, f1.a_2.a_3> _columnsRecentDefaultDrugs = new HashMap<String, f1.a_2.a_3>(2);
        _columnsRecentDefaultDrugs.put("last_usage", new f1.a_2.a_3("last_usage", "INTEGER", true, 0, null, 1));
        // Each recent-usage table keys on its name column, so one name holds only one row;
        // last_usage is not part of the key.
        _columnsRecentDefaultDrugs.put("default_drug", new f1.a_2.a_3("default_drug", "TEXT", true, 1, null, 1));
        final HashSet<f1.a_2.b_2> _foreignKeysRecentDefaultDrugs = new HashSet<f1.a_2.b_2>(0);
        final HashSet<f1.a_2.d_2> _indicesRecentDefaultDrugs = new HashSet<f1.a_2.d_2>(1);
        _indicesRecentDefaultDrugs.add(new f1.a_2.d_2("index_recently_used_default_drugs_last_usage_default_drug", false, Arrays.asList("last_usage", "default_drug"), Arrays.asList("ASC", "ASC")));
        final f1.a_2 _infoRecentDefaultDrugs = new f1.a_2("recently_used_default_drugs", _columnsRecentDefaultDrugs, _foreignKeysRecentDefaultDrugs, _indicesRecentDefaultDrugs);
        final f1.a_2 _existingRecentDefaultDrugs = f1.a_2.a(db, "recently_used_default_drugs");
        if (!_infoRecentDefaultDrugs.equals(_existingRecentDefaultDrugs)) {
          return new o_2.b_2(false, "recently_used_default_drugs(com.pelvanor.prescriptionmaker.db.schema.RecentDefaultDrug).\n"
                  + " Expected:\n" + _infoRecentDefaultDrugs + "\n"
                  + " Found:\n" + _existingRecentDefaultDrugs);
        }
        final HashMap<String, f1.a_2.a_3> _columnsRecentCustomDrugs = new HashMap<String, f1.a_2.a_3>(2);
        _columnsRecentCustomDrugs.put("last_usage", new f1.a_2.a_3("last_usage", "INTEGER", true, 0, null, 1));
        _columnsRecentCustomDrugs.put("custom_drug", new f1.a_2.a_3("custom_drug", "TEXT", true, 1, null, 1));
        final HashSet<f1.a_2.b_2> _foreignKeysRecentCustomDrugs = new HashSet<f1.a_2.b_2>(0);
        final HashSet<f1.a_2.d_2> _indicesRecentCustomDrugs = new HashSet<f1.a_2.d_2>(1);
        _indicesRecentCustomDrugs.add(new f1.a_2.d_2("index_recently_used_custom_drugs_last_usage_custom_drug", false, Arrays.asList("last_usage", "custom_drug"), Arrays.asList("ASC", "ASC")));
        final f1.a_2 _infoRecentCustomDrugs = new f1.a_2("recently_used_custom_drugs", _columnsRecentCustomDrugs, _foreignKeysRecentCustomDrugs, _indicesRecentCustomDrugs);
        final f1.a_2 _existingRecentCustomDrugs = f1.a_2.a(db, "recently_used_custom_drugs");
        if (!_infoRecentCustomDrugs.equals(_existingRecentCustomDrugs)) {
          return new o_2.b_2(false, "recently_used_custom_drugs(com.pelvanor.prescriptionmaker.db.schema.RecentCustomDrug).\n"
                  + " Expected:\n" + _infoRecentCustomDrugs + "\n"
                  + " Found:\n" + _existingRecentCustomDrugs);
        }
        final HashMap<String, f1.a_2.a_3> _columnsRecentDiagnoses = new HashMap<String, f1.a_2.a_3>(2);
        _columnsRecentDiagnoses.put("last_usage", new f1.a_2.a_3("last_usage", "INTEGER", true, 0, null, 1));
        _columnsRecentDiagnoses.put("diagnosis", new f1.a_2.a_3("diagnosis", "TEXT", true, 1, null, 1));
        final HashSet<f1.a_2.b_2> _foreignKeysRecentDiagnoses = new HashSet<f1.a_2.b_2>(0);
        final HashSet<f1.a_2.d_2> _indicesRecentDiagnoses = new HashSet<f1.a_2.d_2>(1);
        _indicesRecentDiagnoses.add(new f1.a_2.d_2("index_recently_used_diagnoses_last_usage_diagnosis", false, Arrays.asList("last_usage", "diagnosis"), Arrays.asList("ASC", "ASC")));
        final f1.a_2 _infoRecentDiagnoses = new f1.a_2("recently_used_diagnoses", _columnsRecentDiagnoses, _foreignKeysRecentDiagnoses, _indicesRecentDiagnoses);
        final f1.a_2 _existingRecentDiagnoses = f1.a_2.a(db, "recently_used_diagnoses");
        if (!_infoRecentDiagnoses.equals(_existingRecentDiagnoses)) {
          return new o_2.b_2(false, "recently_used_diagnoses(com.pelvanor.prescriptionmaker.db.schema.RecentDiagnosis).\n"
                  + " Expected:\n" + _infoRecentDiagnoses + "\n"
                  + " Found:\n" + _existingRecentDiagnoses);
        }
        // Reached only when all four tables match their expected structure.
        return new o_2.b_2(true, null);
      }
    }, "9006d21c10e690f00589c190b02b6280", "0faf98b78cbd91c98202ee425a4ac23f");
    final h1.d_2.b_2.a_2 _sqliteConfigBuilder = h1.d_2.b_2.a(configuration.a);
    _sqliteConfigBuilder.b = configuration.b;
    _sqliteConfigBuilder.c = _openCallback;
    final h1.d_2.b_2 _sqliteConfig = _sqliteConfigBuilder.a();
    final h1.d_2 _helper = configuration.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public final h_2 d() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists every table that change tracking watches; a new table must be added here as well.
    return new h_2(this, _shadowTablesMap, _viewTables, "Prescription","recently_used_default_drugs","recently_used_custom_drugs","recently_used_diagnoses");
  }

  @Override
  public final List<e1.a_2> f(
      final Map<Class<Object>, Object> autoMigrationSpecs) {
    // No automatic migrations are registered.
    return Arrays.asList();
  }

  @Override
  public final Set<Class<Object>> h() {
    final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> i() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO is registered with no type converters.
    _typeConvertersMap.put(PrescriptionDao.class, Collections.emptyList());
    _typeConvertersMap.put(RecentDefaultDrugDao.class, Collections.emptyList());
    _typeConvertersMap.put(RecentCustomDrugDao.class, Collections.emptyList());
    _typeConvertersMap.put(RecentDiagnosisDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public PrescriptionDao getPrescriptionDao() {
    // Double-checked locking: the volatile field lets the fast path skip the lock, and the second
    // check inside the lock keeps two threads from each creating an instance.
    if (_prescriptionDao != null) {
      return _prescriptionDao;
    } else {
      synchronized(this) {
        if(_prescriptionDao == null) {
          _prescriptionDao = new PrescriptionDaoImpl(this);
        }
        return _prescriptionDao;
      }
    }
  }

  @Override
  public RecentCustomDrugDao getRecentCustomDrugDao() {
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
}
