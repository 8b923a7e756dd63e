package com.pelvanor.prescriptionmaker.managers.preferences.storage;

import d1.h_2;
import d1.o_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Implementation for the profiles table. The DDL in a() and the expectations in g() must stay
 * identical.
 */
public final class ProfileDatabase_Impl extends ProfileDatabase {
  /**
   * Volatile for safe publication across threads, paired with the double-checked locking in
   * profileDao().
   */
  public volatile ProfileDaoImpl _profileDao;

  @Override
  public h1.d_2 e(d1.c_2 config) {
    // Schema version 2. It moves together with the identity hash stored in a() and the matching
    // hash passed to o_2 below.
    final o_2 _openCallback = new o_2(config, new o_2.a_2(2) {
      @Override
      public void a(h1.c_2 _db) {
        i1.c_2 db = (i1.c_2) _db;
        // Any column change here has to be repeated in g(). The customization columns are nullable
        // here, so g() marks them false for not-null.
        db.l("CREATE TABLE IF NOT EXISTS `profiles` (`watermarks` TEXT, `temp_activation_prescription_id` INTEGER, `locale_code` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `doctor_name` TEXT NOT NULL, `doctor_qualification` TEXT NOT NULL, `doctor_address` TEXT NOT NULL, `doctor_registrationNo` TEXT NOT NULL, `doctor_mobileNo` TEXT NOT NULL, `doctor_hospitalName` TEXT NOT NULL DEFAULT '', `doctor_otherDetails` TEXT NOT NULL DEFAULT '', `customizations_includeAppLogo` INTEGER, `customizations_includeDoctorProfileAtBottom` INTEGER, `customizations_includeTime` INTEGER, `customizations_repeatDoctorProfileAtTop` INTEGER, `customizations_lineColor` INTEGER, `customizations_layoutCode` TEXT)");
        db.l("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the first string passed to the o_2 constructor, or the open-time
        // identity check fails.
        db.l("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd935f52934c3133021f7fb4e01af6912')");
      }

      @Override
      public void b(h1.c_2 _db) {
        i1.c_2 db = (i1.c_2) _db;
        // Drops every stored profile before the walk over f. The list may be null, which is
        // checked first.
        db.l("DROP TABLE IF EXISTS `profiles`");
        if (ProfileDatabase_Impl.this.f != null) {
          int _size = ProfileDatabase_Impl.this.f.size();
          for (int _i = 0; _i < _size; _i++) {
            Objects.requireNonNull(ProfileDatabase_Impl.this.f.get(_i));
          }
        }
      }

      @Override
      public void c(h1.c_2 _db) {
        if (ProfileDatabase_Impl.this.f != null) {
          int _size = ProfileDatabase_Impl.this.f.size();
          for (int _i = 0; _i < _size; _i++) {
            Objects.requireNonNull(ProfileDatabase_Impl.this.f.get(_i));
          }
        }
      }

      @Override
      public void d(h1.c_2 _db) {
        // The database handle is assigned before m(_db) runs, so anything it calls sees the open
        // database.
        ProfileDatabase_Impl.this.a = _db;
        ProfileDatabase_Impl.this.m(_db);
        if (ProfileDatabase_Impl.this.f != null) {
          int _size = ProfileDatabase_Impl.this.f.size();
          for (int _i = 0; _i < _size; _i++) {
            Objects.requireNonNull(ProfileDatabase_Impl.this.f.get(_i));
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
        // Initial capacity 17 matches the 17 columns in the CREATE TABLE statement.
        final HashMap<String, f1.a_2.a_3> _columnsProfiles = new HashMap<String, f1.a_2.a_3>(17);
        _columnsProfiles.put("watermarks", new f1.a_2.a_3("watermarks", "TEXT", false, 0, null, 1));
        _columnsProfiles.put("temp_activation_prescription_id", new f1.a_2.a_3("temp_activation_prescription_id", "INTEGER", false, 0, null, 1));
        _columnsProfiles.put("locale_code", new f1.a_2.a_3("locale_code", "TEXT", false, 0, null, 1));
        _columnsProfiles.put("id", new f1.a_2.a_3("id", "INTEGER", true, 1, null, 1));
        _columnsProfiles.put("doctor_name", new f1.a_2.a_3("doctor_name", "TEXT", true, 0, null, 1));
        _columnsProfiles.put("doctor_qualification", new f1.a_2.a_3("doctor_qualification", "TEXT", true, 0, null, 1));
        _columnsProfiles.put("doctor_address", new f1.a_2.a_3("doctor_address", "TEXT", true, 0, null, 1));
        _columnsProfiles.put("doctor_registrationNo", new f1.a_2.a_3("doctor_registrationNo", "TEXT", true, 0, null, 1));
        _columnsProfiles.put("doctor_mobileNo", new f1.a_2.a_3("doctor_mobileNo", "TEXT", true, 0, null, 1));
        // Quoted "''" mirrors the SQL text DEFAULT '', because the comparison is made against the
        // schema read back from the database.
        _columnsProfiles.put("doctor_hospitalName", new f1.a_2.a_3("doctor_hospitalName", "TEXT", true, 0, "''", 1));
        _columnsProfiles.put("doctor_otherDetails", new f1.a_2.a_3("doctor_otherDetails", "TEXT", true, 0, "''", 1));
        _columnsProfiles.put("customizations_includeAppLogo", new f1.a_2.a_3("customizations_includeAppLogo", "INTEGER", false, 0, null, 1));
        _columnsProfiles.put("customizations_includeDoctorProfileAtBottom", new f1.a_2.a_3("customizations_includeDoctorProfileAtBottom", "INTEGER", false, 0, null, 1));
        _columnsProfiles.put("customizations_includeTime", new f1.a_2.a_3("customizations_includeTime", "INTEGER", false, 0, null, 1));
        _columnsProfiles.put("customizations_repeatDoctorProfileAtTop", new f1.a_2.a_3("customizations_repeatDoctorProfileAtTop", "INTEGER", false, 0, null, 1));
        _columnsProfiles.put("customizations_lineColor", new f1.a_2.a_3("customizations_lineColor", "INTEGER", false, 0, null, 1));
        _columnsProfiles.put("customizations_layoutCode", new f1.a_2.a_3("customizations_layoutCode", "TEXT", false, 0, null, 1));
        final HashSet<f1.a_2.b_2> _foreignKeysProfiles = new HashSet<f1.a_2.b_2>(0);
        // The table has no indices and no foreign keys, so both sets are empty. Adding an index to
        // the DDL needs an entry here too.
        final HashSet<f1.a_2.d_2> _indicesProfiles = new HashSet<f1.a_2.d_2>(0);
        final f1.a_2 _infoProfiles = new f1.a_2("profiles", _columnsProfiles, _foreignKeysProfiles, _indicesProfiles);
        final f1.a_2 _existingProfiles = f1.a_2.a(_db, "profiles");
        // A mismatch returns false together with both descriptions, so the difference can be seen
        // in the message.
        if (! _infoProfiles.equals(_existingProfiles)) {
          return new o_2.b_2(false, "profiles(com.pelvanor.prescriptionmaker.managers.preferences.storage.models.Profile).\n"
                  + " Expected:\n" + _infoProfiles + "\n"
                  + " Found:\n" + _existingProfiles);
        }
        return new o_2.b_2(true, null);
      }
    }, "d935f52934c3133021f7fb4e01af6912", "fc6decb37538c37bc6bb173c035d6573");
    final h1.d_2.b_2.a_2 _builder = h1.d_2.b_2.a(config.a);
    _builder.b = config.b;
    _builder.c = _openCallback;
    return config.c.a(_builder.a());
  }

  @Override
  public h_2 d() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
    // Only the "profiles" table is tracked. There are no shadow tables or views.
    return new h_2(this, _shadowTablesMap, _viewTables, "profiles");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> i() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ProfileDatabase.ProfileDao.class, Collections.emptyList());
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
  public ProfileDatabase.ProfileDao profileDao() {
    // Lazy creation under the lock happens at most once. Later calls return the same instance
    // without locking.
    if (_profileDao != null) {
      return _profileDao;
    } else {
      synchronized(this) {
        if(_profileDao == null) {
          _profileDao = new ProfileDaoImpl(this);
        }
        return _profileDao;
      }
    }
  }
}
