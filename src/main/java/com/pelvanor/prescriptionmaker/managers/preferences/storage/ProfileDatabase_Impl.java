/*
 * Implements the Room database for the profiles table at schema version 2, following the same flow
 * as the prescription database. createOpenHelper builds a RoomOpenHelper delegate that creates,
 * drops and validates the table, and the configured factory wraps it. On open, the delegate
 * records the handle, starts invalidation tracking for profiles, and notifies callbacks.
 * profileDao() creates one shared DAO on first use, and clearAllTables() deletes every profile in
 * a transaction, then checkpoints and vacuums.
 */
package com.pelvanor.prescriptionmaker.managers.preferences.storage;

import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.util.TableInfo;
import androidx.room.DatabaseConfiguration;
import androidx.room.migration.Migration;
import androidx.room.migration.AutoMigrationSpec;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Implementation for the profiles table. The DDL in createAllTables() and the expectations in
 * onValidateSchema() must stay identical.
 */
public final class ProfileDatabase_Impl extends ProfileDatabase {
  /**
   * Cached DAO created by profileDao(). It is volatile so the unlocked fast-path read sees a fully
   * published instance.
   */
  public volatile ProfileDaoImpl _profileDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Schema version 2. It moves together with the identity hash stored in createAllTables() and
    // the matching hash passed to the RoomOpenHelper constructor below.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        SupportSQLiteDatabase db = _db;
        // Any column change here has to be repeated in onValidateSchema(). The customization
        // columns are nullable here, so onValidateSchema() marks them false for not-null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `profiles` (`watermarks` TEXT, `temp_activation_prescription_id` INTEGER, `locale_code` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `doctor_name` TEXT NOT NULL, `doctor_qualification` TEXT NOT NULL, `doctor_address` TEXT NOT NULL, `doctor_registrationNo` TEXT NOT NULL, `doctor_mobileNo` TEXT NOT NULL, `doctor_hospitalName` TEXT NOT NULL DEFAULT '', `doctor_otherDetails` TEXT NOT NULL DEFAULT '', `customizations_includeAppLogo` INTEGER, `customizations_includeDoctorProfileAtBottom` INTEGER, `customizations_includeTime` INTEGER, `customizations_repeatDoctorProfileAtTop` INTEGER, `customizations_lineColor` INTEGER, `customizations_layoutCode` TEXT)");
        // Room's bookkeeping table. IF NOT EXISTS and INSERT OR REPLACE let createAllTables() run
        // over an existing master table without an error or a duplicate row.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the first string passed to new RoomOpenHelper, or the open-time
        // identity check fails.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd935f52934c3133021f7fb4e01af6912')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        SupportSQLiteDatabase db = _db;
        // Drops every stored profile before walking mCallbacks. The list may be null, which is
        // checked first.
        db.execSQL("DROP TABLE IF EXISTS `profiles`");
        if (ProfileDatabase_Impl.this.mCallbacks != null) {
          int _size = ProfileDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            // Callbacks learn of the destructive migration in list order, only after the table is
            // gone.
            ProfileDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (ProfileDatabase_Impl.this.mCallbacks != null) {
          int _size = ProfileDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            // Registered callbacks are told of creation in list order; none run when the list is
            // null.
            ProfileDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database handle is assigned before internalInitInvalidationTracker(_db) runs, so
        // anything it calls sees the open database.
        ProfileDatabase_Impl.this.mDatabase = _db;
        ProfileDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (ProfileDatabase_Impl.this.mCallbacks != null) {
          int _size = ProfileDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            // Callbacks run last, after invalidation tracking is set up for this handle.
            ProfileDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // There is no post-migration work for this schema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops Room's FTS content sync triggers before migration steps alter the schema.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 17 equals the number of columns put below: three profile fields, id, seven
        // doctor columns and six customization columns. Each Column gives the name, the SQL type,
        // a not-null flag, the primary key position, the default SQL text or null, and a final 1
        // shared by all.
        final HashMap<String, TableInfo.Column> _columnsProfiles = new HashMap<String, TableInfo.Column>(17);
        // watermarks, temp_activation_prescription_id and locale_code have no NOT NULL in the DDL,
        // hence false here.
        _columnsProfiles.put("watermarks", new TableInfo.Column("watermarks", "TEXT", false, 0, null, 1));
        _columnsProfiles.put("temp_activation_prescription_id", new TableInfo.Column("temp_activation_prescription_id", "INTEGER", false, 0, null, 1));
        _columnsProfiles.put("locale_code", new TableInfo.Column("locale_code", "TEXT", false, 0, null, 1));
        // id is key position 1 and not null; every other column has position 0.
        _columnsProfiles.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsProfiles.put("doctor_name", new TableInfo.Column("doctor_name", "TEXT", true, 0, null, 1));
        _columnsProfiles.put("doctor_qualification", new TableInfo.Column("doctor_qualification", "TEXT", true, 0, null, 1));
        _columnsProfiles.put("doctor_address", new TableInfo.Column("doctor_address", "TEXT", true, 0, null, 1));
        _columnsProfiles.put("doctor_registrationNo", new TableInfo.Column("doctor_registrationNo", "TEXT", true, 0, null, 1));
        _columnsProfiles.put("doctor_mobileNo", new TableInfo.Column("doctor_mobileNo", "TEXT", true, 0, null, 1));
        // The empty-string default appears as the SQL literal '' to match DEFAULT '' in the DDL.
        _columnsProfiles.put("doctor_hospitalName", new TableInfo.Column("doctor_hospitalName", "TEXT", true, 0, "''", 1));
        _columnsProfiles.put("doctor_otherDetails", new TableInfo.Column("doctor_otherDetails", "TEXT", true, 0, "''", 1));
        _columnsProfiles.put("customizations_includeAppLogo", new TableInfo.Column("customizations_includeAppLogo", "INTEGER", false, 0, null, 1));
        _columnsProfiles.put("customizations_includeDoctorProfileAtBottom", new TableInfo.Column("customizations_includeDoctorProfileAtBottom", "INTEGER", false, 0, null, 1));
        _columnsProfiles.put("customizations_includeTime", new TableInfo.Column("customizations_includeTime", "INTEGER", false, 0, null, 1));
        _columnsProfiles.put("customizations_repeatDoctorProfileAtTop", new TableInfo.Column("customizations_repeatDoctorProfileAtTop", "INTEGER", false, 0, null, 1));
        _columnsProfiles.put("customizations_lineColor", new TableInfo.Column("customizations_lineColor", "INTEGER", false, 0, null, 1));
        _columnsProfiles.put("customizations_layoutCode", new TableInfo.Column("customizations_layoutCode", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProfiles = new HashSet<TableInfo.ForeignKey>(0);
        // No foreign keys or indices are expected, unlike the prescription table, which has a
        // single index.
        final HashSet<TableInfo.Index> _indicesProfiles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProfiles = new TableInfo("profiles", _columnsProfiles, _foreignKeysProfiles, _indicesProfiles);
        // The found description is read from the open database, so a renamed column or a changed
        // type, nullability or key makes it unequal to the expected one.
        final TableInfo _existingProfiles = TableInfo.read(_db, "profiles");
        if (! _infoProfiles.equals(_existingProfiles)) {
          // The failure message puts the expected description beside the one found, and
          // RoomOpenHelper then rejects the open.
          return new RoomOpenHelper.ValidationResult(false, "profiles(com.pelvanor.prescriptionmaker.managers.preferences.storage.models.Profile).\n"
                  + " Expected:\n" + _infoProfiles + "\n"
                  + " Found:\n" + _existingProfiles);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d935f52934c3133021f7fb4e01af6912", "fc6decb37538c37bc6bb173c035d6573");
    // The configuration takes the context and name from the Room configuration, with the
    // RoomOpenHelper as callback, so create, open and migrate events reach the delegate.
    final SupportSQLiteOpenHelper.Configuration.Builder _builder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
    _builder.name(config.name);
    _builder.callback(_openCallback);
    return config.sqliteOpenHelperFactory.create(_builder.build());
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
    // With no shadow tables or views, the tracker watches only the profiles table.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "profiles");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO is registered with an empty converter list.
    _typeConvertersMap.put(ProfileDatabase.ProfileDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are declared for this database, and the method below returns no auto
    // migrations either.
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public ProfileDatabase.ProfileDao profileDao() {
    // Double-checked creation: the second null check under the lock keeps two threads that both
    // saw null from each building a ProfileDaoImpl.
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

  @Override
  public void clearAllTables() {
    // Checks that the caller is off the main thread before the writable database is opened.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // If the DELETE throws, setTransactionSuccessful() is skipped and endTransaction() in
      // finally rolls the delete back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `profiles`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
