/*
 * Reads and writes rows of the profiles table for the ProfileDao interface, mapping each row to a
 * Profile that holds a DoctorProfile, a Customizations and a watermark list stored as text. Each
 * write method begins and ends a transaction on the shared RoomDatabase. Whole-object insert,
 * delete and update go through entity adapters. The single-column updates use the shared
 * statements held in fields, acquiring one before the transaction and releasing it in finally.
 * Both reads run a SELECT and decode rows with the same column-by-column rules. Watermark lists
 * pass through PrescriptionUtils in both directions, so text written by insertProfile or
 * updateWatermarks is the text the reads parse back.
 */
package com.pelvanor.prescriptionmaker.managers.preferences.storage;

import androidx.room.EntityInsertionAdapter;

import android.database.Cursor;

import app.watermark.Attachment;

import androidx.room.util.DBUtil;

import app.prescription.PrescriptionUtils;

import converters.Converters;

import app.model.DoctorProfile;

import model.CustomizationsUpdate;
import model.Profile;
import model.ProfileUpdate;

import app.prefs.Customizations;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ProfileDaoImpl implements ProfileDatabase.ProfileDao {
    /**
     * The database every method runs against. Writes begin and end transactions on it, and reads
     * open cursors through it.
     */
    public final RoomDatabase __db;

    /**
     * Inserts a whole Profile. Its bind method fills 17 positions in the column order of its
     * INSERT text, so the two must change together.
     */
    public final EntityInsertionAdapter __insertionAdapterOfProfile;

    /**
     * Each entity adapter binds one object type into one statement and runs it through handle. The
     * row count handle returns is dropped, because the DAO methods return void.
     */
    public final ProfileDeleteAdapter __deletionAdapterOfProfile;

    public final ProfileUpdateAdapter __updateAdapterOfProfile;

    public final ProfileCustomizationsUpdateAdapter __updateAdapterOfProfileCustomizationsUpdate;

    /**
     * Single-column update statements. Each method acquires one, binds the value and then the id,
     * and releases it in finally so a later call can take it again.
     */
    public final DoctorNameUpdateQuery __preparedStmtOfDoctorNameUpdateQuery;

    public final WatermarksUpdateQuery __preparedStmtOfWatermarksUpdateQuery;

    public final LocaleCodeUpdateQuery __preparedStmtOfLocaleCodeUpdateQuery;

    /**
     * Each conversion site checks this instance with requireNonNull, but the text conversion
     * itself is done by static PrescriptionUtils methods.
     */
    public final Converters __converters = new Converters();

    /**
     * Builds every adapter and statement once against the same database, so all methods of one DAO
     * share them.
     */
    public ProfileDaoImpl(RoomDatabase db) {
        this.__db = db;
        this.__insertionAdapterOfProfile = new EntityInsertionAdapter(db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a bound id of 0 into NULL. A Profile whose id is still 0
                // therefore inserts NULL into id, while an id of 7 is inserted as 7. The column
                // order here fixes the bind positions 1 to 17 used in bind below.
                return "INSERT OR ABORT INTO `profiles` (`watermarks`,`temp_activation_prescription_id`,`locale_code`,`id`,`doctor_name`,`doctor_qualification`,`doctor_address`,`doctor_registrationNo`,`doctor_mobileNo`,`doctor_hospitalName`,`doctor_otherDetails`,`customizations_includeAppLogo`,`customizations_includeDoctorProfileAtBottom`,`customizations_includeTime`,`customizations_repeatDoctorProfileAtTop`,`customizations_lineColor`,`customizations_layoutCode`) VALUES (?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                    Object object) {
                // The object must be a Profile; anything else fails at this cast with
                // ClassCastException.
                final Profile entity = (Profile) object;
                final String _tmp;
                Objects.requireNonNull(__converters);
                // The watermark list is turned into one text value. A null list stores NULL, which
                // the reads turn back into a null list rather than an empty one.
                _tmp = entity.attachments != null ? PrescriptionUtils.serializeWatermarks(entity.attachments) : null;
                if (_tmp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, _tmp);
                }
                // The boxed Long lets a missing prescription id be stored as NULL instead of 0.
                if (entity.tempActivationPrescriptionId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, entity.tempActivationPrescriptionId);
                }
                if (entity.localeCode == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.localeCode);
                }
                statement.bindLong(4, entity.id);
                final DoctorProfile _tmpDoctorProfile = entity.doctorProfile;
                // A null doctorProfile stores NULL in positions 5 to 11. The reads still build a
                // DoctorProfile with every field null, so such a profile comes back with a
                // non-null doctorProfile.
                if (_tmpDoctorProfile != null) {
                    if (_tmpDoctorProfile.name == null) {
                        statement.bindNull(5);
                    } else {
                        statement.bindString(5, _tmpDoctorProfile.name);
                    }
                    if (_tmpDoctorProfile.qualification == null) {
                        statement.bindNull(6);
                    } else {
                        statement.bindString(6, _tmpDoctorProfile.qualification);
                    }
                    if (_tmpDoctorProfile.address == null) {
                        statement.bindNull(7);
                    } else {
                        statement.bindString(7, _tmpDoctorProfile.address);
                    }
                    if (_tmpDoctorProfile.registrationNo == null) {
                        statement.bindNull(8);
                    } else {
                        statement.bindString(8, _tmpDoctorProfile.registrationNo);
                    }
                    if (_tmpDoctorProfile.mobileNo == null) {
                        statement.bindNull(9);
                    } else {
                        statement.bindString(9, _tmpDoctorProfile.mobileNo);
                    }
                    if (_tmpDoctorProfile.hospitalName == null) {
                        statement.bindNull(10);
                    } else {
                        statement.bindString(10, _tmpDoctorProfile.hospitalName);
                    }
                    if (_tmpDoctorProfile.otherDetails == null) {
                        statement.bindNull(11);
                    } else {
                        statement.bindString(11, _tmpDoctorProfile.otherDetails);
                    }
                } else {
                    statement.bindNull(5);
                    statement.bindNull(6);
                    statement.bindNull(7);
                    statement.bindNull(8);
                    statement.bindNull(9);
                    statement.bindNull(10);
                    statement.bindNull(11);
                }
                // Each boolean is stored as 1 or 0 and read back as nonzero-is-true. lineColor is
                // widened to long for binding.
                final Customizations _tmpCustomizations = entity.customizations;
                if (_tmpCustomizations != null) {
                    final int _tmp_1;
                    _tmp_1 = _tmpCustomizations.includeAppLogo ? 1 : 0;
                    statement.bindLong(12, _tmp_1);
                    final int _tmp_2;
                    _tmp_2 = _tmpCustomizations.includeDoctorProfileAtBottom ? 1 : 0;
                    statement.bindLong(13, _tmp_2);
                    final int _tmp_3;
                    _tmp_3 = _tmpCustomizations.includeTime ? 1 : 0;
                    statement.bindLong(14, _tmp_3);
                    final int _tmp_4;
                    _tmp_4 = _tmpCustomizations.repeatDoctorProfileAtTop ? 1 : 0;
                    statement.bindLong(15, _tmp_4);
                    statement.bindLong(16, _tmpCustomizations.lineColor);
                    if (_tmpCustomizations.layoutCode == null) {
                        statement.bindNull(17);
                    } else {
                        statement.bindString(17, _tmpCustomizations.layoutCode);
                    }
                } else {
                    // All six customization columns become NULL, which is exactly the state the
                    // reads map back to a null Customizations.
                    statement.bindNull(12);
                    statement.bindNull(13);
                    statement.bindNull(14);
                    statement.bindNull(15);
                    statement.bindNull(16);
                    statement.bindNull(17);
                }
            }
        };
        this.__deletionAdapterOfProfile = new ProfileDeleteAdapter(db);
        this.__updateAdapterOfProfile = new ProfileUpdateAdapter(db);
        this.__updateAdapterOfProfileCustomizationsUpdate = new ProfileCustomizationsUpdateAdapter(db);
        this.__preparedStmtOfDoctorNameUpdateQuery = new DoctorNameUpdateQuery(db);
        this.__preparedStmtOfWatermarksUpdateQuery = new WatermarksUpdateQuery(db);
        // Created but not kept; no method here runs this statement.
        new TempActivationUpdateQuery(db);
        this.__preparedStmtOfLocaleCodeUpdateQuery = new LocaleCodeUpdateQuery(db);
    }

    /**
     * Returns the value from the insertion adapter's insertAndReturnId call, the insert's result.
     * Any constraint failure aborts the insert, and the finally block ends the transaction without
     * it being marked successful.
     */
    @Override
    public long insertProfile(Profile profile) {
        // The assertNotSuspendingTransaction and beginTransaction calls come before the write,
        // setTransactionSuccessful marks success only after the write has finished, and
        // endTransaction in finally always ends the transaction. If the write throws,
        // setTransactionSuccessful is skipped.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfProfile.insertAndReturnId(profile);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Matches only on the profile's id, so the other fields of the argument are ignored. An id
     * with no row deletes nothing and raises no error.
     */
    @Override
    public void deleteProfile(Profile profile) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfProfile.handle(profile);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Rewrites the seven doctor columns of the row whose id matches, and the customization,
     * watermark, locale and temp activation columns keep their values. A null doctorProfile clears
     * all seven.
     */
    @Override
    public void updateProfile(ProfileUpdate profile) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds the ProfileUpdate through ProfileUpdateAdapter and executes it. If
            // UPDATE OR ABORT hits a constraint failure it throws, so setTransactionSuccessful is
            // never reached.
            __updateAdapterOfProfile.handle(profile);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * A null customizations in the argument sets all six customization columns to NULL, so a later
     * findProfile returns that profile with null customizations.
     */
    @Override
    public void updateCustomizations(CustomizationsUpdate profile) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Updates an existing row by id. It writes only the customization columns and never
            // inserts.
            __updateAdapterOfProfileCustomizationsUpdate.handle(profile);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Changes only doctor_name, leaving every other column of the row as it was.
     */
    @Override
    public void updateDoctorName(final long id, final String doctorName) {
        __db.assertNotSuspendingTransaction();
        // The statement is obtained before the transaction starts. It is handed back in finally
        // through release even when execution fails, so later calls can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDoctorNameUpdateQuery.acquire();
        int _argIndex = 1;
        // Arguments bind in SQL order: the name at position 1, the id at position 2.
        _stmt.bindString(_argIndex, doctorName);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            // The row count from executeUpdateDelete is dropped, so an id that matches no row
            // changes nothing and the caller is not told.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDoctorNameUpdateQuery.release(_stmt);
        }
    }

    /**
     * Serializes the list with the same helper the insert uses, so findProfile and getAllProfiles
     * can parse the stored text back with parseWatermarks.
     */
    @Override
    public void updateWatermarks(final long id, final List<Attachment> watermarks) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfWatermarksUpdateQuery.acquire();
        Objects.requireNonNull(__converters);
        int _argIndex = 1;
        // The text from serializeWatermarks is bound at position 1 and the id at position 2.
        _stmt.bindString(_argIndex, PrescriptionUtils.serializeWatermarks(watermarks));
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfWatermarksUpdateQuery.release(_stmt);
        }
    }

    /**
     * A null localeCode binds NULL and clears the column, and the reads then return a null
     * localeCode. For example, updateLocaleCode(3, null) empties locale_code on row 3.
     */
    @Override
    public void updateLocaleCode(final long id, final String localeCode) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfLocaleCodeUpdateQuery.acquire();
        int _argIndex = 1;
        if (localeCode == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, localeCode);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfLocaleCodeUpdateQuery.release(_stmt);
        }
    }

    /**
     * Returns null when no row has the id. When rows exist, only the first row under the cursor is
     * decoded.
     */
    @Override
    public Profile findProfile(final long id) {
        // Takes a pooled query object sized for one bound argument, the id.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM profiles WHERE id = ?", 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // Reads run without an explicit transaction. The assertNotSuspendingTransaction call comes
        // before the query, as in the write methods.
        __db.assertNotSuspendingTransaction();
        // false and null mean the cursor is not copied and the query takes no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indexes are looked up by column name because the query uses SELECT *. A missing
            // column throws here, before any row is read.
            final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "watermarks");
            final int _cursorIndexOfTempActivationPrescriptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "temp_activation_prescription_id");
            final int _cursorIndexOfLocaleCode = CursorUtil.getColumnIndexOrThrow(_cursor, "locale_code");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "doctor_name");
            final int _cursorIndexOfQualification = CursorUtil.getColumnIndexOrThrow(_cursor, "doctor_qualification");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "doctor_address");
            final int _cursorIndexOfRegistrationNo = CursorUtil.getColumnIndexOrThrow(_cursor, "doctor_registrationNo");
            final int _cursorIndexOfMobileNo = CursorUtil.getColumnIndexOrThrow(_cursor, "doctor_mobileNo");
            final int _cursorIndexOfHospitalName = CursorUtil.getColumnIndexOrThrow(_cursor, "doctor_hospitalName");
            final int _cursorIndexOfOtherDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "doctor_otherDetails");
            final int _cursorIndexOfIncludeAppLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "customizations_includeAppLogo");
            final int _cursorIndexOfIncludeDoctorProfileAtBottom = CursorUtil.getColumnIndexOrThrow(_cursor, "customizations_includeDoctorProfileAtBottom");
            final int _cursorIndexOfIncludeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "customizations_includeTime");
            final int _cursorIndexOfRepeatDoctorProfileAtTop = CursorUtil.getColumnIndexOrThrow(_cursor, "customizations_repeatDoctorProfileAtTop");
            final int _cursorIndexOfLineColor = CursorUtil.getColumnIndexOrThrow(_cursor, "customizations_lineColor");
            final int _cursorIndexOfLayoutCode = CursorUtil.getColumnIndexOrThrow(_cursor, "customizations_layoutCode");
            final Profile _result;
            if (_cursor.moveToFirst()) {
                final List<Attachment> _tmpAttachments;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfAttachments)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfAttachments);
                }
                Objects.requireNonNull(__converters);
                // Only non-NULL text is parsed; a NULL column yields a null list.
                _tmpAttachments = _tmp != null ? PrescriptionUtils.parseWatermarks(_tmp) : null;
                final Long _tmpTempActivationPrescriptionId;
                if (_cursor.isNull(_cursorIndexOfTempActivationPrescriptionId)) {
                    _tmpTempActivationPrescriptionId = null;
                } else {
                    _tmpTempActivationPrescriptionId = _cursor.getLong(_cursorIndexOfTempActivationPrescriptionId);
                }
                final String _tmpLocaleCode;
                if (_cursor.isNull(_cursorIndexOfLocaleCode)) {
                    _tmpLocaleCode = null;
                } else {
                    _tmpLocaleCode = _cursor.getString(_cursorIndexOfLocaleCode);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpQualification;
                if (_cursor.isNull(_cursorIndexOfQualification)) {
                    _tmpQualification = null;
                } else {
                    _tmpQualification = _cursor.getString(_cursorIndexOfQualification);
                }
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                final String _tmpRegistrationNo;
                if (_cursor.isNull(_cursorIndexOfRegistrationNo)) {
                    _tmpRegistrationNo = null;
                } else {
                    _tmpRegistrationNo = _cursor.getString(_cursorIndexOfRegistrationNo);
                }
                final String _tmpMobileNo;
                if (_cursor.isNull(_cursorIndexOfMobileNo)) {
                    _tmpMobileNo = null;
                } else {
                    _tmpMobileNo = _cursor.getString(_cursorIndexOfMobileNo);
                }
                final String _tmpHospitalName;
                if (_cursor.isNull(_cursorIndexOfHospitalName)) {
                    _tmpHospitalName = null;
                } else {
                    _tmpHospitalName = _cursor.getString(_cursorIndexOfHospitalName);
                }
                final String _tmpOtherDetails;
                if (_cursor.isNull(_cursorIndexOfOtherDetails)) {
                    _tmpOtherDetails = null;
                } else {
                    _tmpOtherDetails = _cursor.getString(_cursorIndexOfOtherDetails);
                }
                // DoctorProfile is built even when all seven doctor columns are NULL, unlike
                // Customizations below.
                final DoctorProfile _tmpDoctorProfile = new DoctorProfile(_tmpName,_tmpQualification,_tmpAddress,_tmpRegistrationNo,_tmpMobileNo,_tmpHospitalName,_tmpOtherDetails);
                final Customizations _tmpCustomizations;
                // Customizations is null only when all six of its columns are NULL. If any one of
                // them holds a value, an object is built from all six, with layoutCode kept null
                // when its own column is NULL.
                if (_cursor.isNull(_cursorIndexOfIncludeAppLogo) && _cursor.isNull(_cursorIndexOfIncludeDoctorProfileAtBottom) && _cursor.isNull(_cursorIndexOfIncludeTime) && _cursor.isNull(_cursorIndexOfRepeatDoctorProfileAtTop) && _cursor.isNull(_cursorIndexOfLineColor) && _cursor.isNull(_cursorIndexOfLayoutCode)) {
                    _tmpCustomizations = null;
                } else {
                    final boolean _tmpIncludeAppLogo;
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIncludeAppLogo);
                    // Any nonzero integer counts as true, so a stored 1 or 2 both read as true and
                    // 0 reads as false.
                    _tmpIncludeAppLogo = _tmp_1 != 0;
                    final boolean _tmpIncludeDoctorProfileAtBottom;
                    final int _tmp_2;
                    _tmp_2 = _cursor.getInt(_cursorIndexOfIncludeDoctorProfileAtBottom);
                    _tmpIncludeDoctorProfileAtBottom = _tmp_2 != 0;
                    final boolean _tmpIncludeTime;
                    final int _tmp_3;
                    _tmp_3 = _cursor.getInt(_cursorIndexOfIncludeTime);
                    _tmpIncludeTime = _tmp_3 != 0;
                    final boolean _tmpRepeatDoctorProfileAtTop;
                    final int _tmp_4;
                    _tmp_4 = _cursor.getInt(_cursorIndexOfRepeatDoctorProfileAtTop);
                    _tmpRepeatDoctorProfileAtTop = _tmp_4 != 0;
                    final int _tmpLineColor;
                    // lineColor is read back as an int, the width it had before being bound as a
                    // long.
                    _tmpLineColor = _cursor.getInt(_cursorIndexOfLineColor);
                    final String _tmpLayoutCode;
                    if (_cursor.isNull(_cursorIndexOfLayoutCode)) {
                        _tmpLayoutCode = null;
                    } else {
                        _tmpLayoutCode = _cursor.getString(_cursorIndexOfLayoutCode);
                    }
                    _tmpCustomizations = new Customizations(_tmpIncludeAppLogo,_tmpIncludeDoctorProfileAtBottom,_tmpIncludeTime,_tmpRepeatDoctorProfileAtTop,_tmpLineColor,_tmpLayoutCode);
                }
                _result = new Profile(_tmpDoctorProfile,_tmpCustomizations,_tmpAttachments,_tmpTempActivationPrescriptionId,_tmpLocaleCode);
                // The id is set after construction because the Profile constructor takes no id.
                _result.id = _cursor.getLong(_cursorIndexOfId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed first, then release() gives the query back. Both steps run
            // on every path, including when decoding throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every row of profiles as a Profile. An empty table gives an empty list, never null.
     */
    @Override
    public List<Profile> getAllProfiles() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM profiles", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "watermarks");
            final int _cursorIndexOfTempActivationPrescriptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "temp_activation_prescription_id");
            final int _cursorIndexOfLocaleCode = CursorUtil.getColumnIndexOrThrow(_cursor, "locale_code");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "doctor_name");
            final int _cursorIndexOfQualification = CursorUtil.getColumnIndexOrThrow(_cursor, "doctor_qualification");
            final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "doctor_address");
            final int _cursorIndexOfRegistrationNo = CursorUtil.getColumnIndexOrThrow(_cursor, "doctor_registrationNo");
            final int _cursorIndexOfMobileNo = CursorUtil.getColumnIndexOrThrow(_cursor, "doctor_mobileNo");
            final int _cursorIndexOfHospitalName = CursorUtil.getColumnIndexOrThrow(_cursor, "doctor_hospitalName");
            final int _cursorIndexOfOtherDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "doctor_otherDetails");
            final int _cursorIndexOfIncludeAppLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "customizations_includeAppLogo");
            final int _cursorIndexOfIncludeDoctorProfileAtBottom = CursorUtil.getColumnIndexOrThrow(_cursor, "customizations_includeDoctorProfileAtBottom");
            final int _cursorIndexOfIncludeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "customizations_includeTime");
            final int _cursorIndexOfRepeatDoctorProfileAtTop = CursorUtil.getColumnIndexOrThrow(_cursor, "customizations_repeatDoctorProfileAtTop");
            final int _cursorIndexOfLineColor = CursorUtil.getColumnIndexOrThrow(_cursor, "customizations_lineColor");
            final int _cursorIndexOfLayoutCode = CursorUtil.getColumnIndexOrThrow(_cursor, "customizations_layoutCode");
            // The row count presizes the list, so adding each profile does not grow it.
            final List<Profile> _result = new ArrayList<Profile>(_cursor.getCount());
            // The cursor starts before the first row, so the first moveToNext lands on row one and
            // the loop ends after the last row.
            while (_cursor.moveToNext()) {
                final Profile _item;
                final List<Attachment> _tmpAttachments;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfAttachments)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfAttachments);
                }
                Objects.requireNonNull(__converters);
                // Rows are decoded with the same rules as findProfile. NULL text gives a null
                // watermark list, doctor data is always wrapped in a DoctorProfile, and
                // customizations are null only when all six columns are NULL.
                _tmpAttachments = _tmp != null ? PrescriptionUtils.parseWatermarks(_tmp) : null;
                final Long _tmpTempActivationPrescriptionId;
                if (_cursor.isNull(_cursorIndexOfTempActivationPrescriptionId)) {
                    _tmpTempActivationPrescriptionId = null;
                } else {
                    _tmpTempActivationPrescriptionId = _cursor.getLong(_cursorIndexOfTempActivationPrescriptionId);
                }
                final String _tmpLocaleCode;
                if (_cursor.isNull(_cursorIndexOfLocaleCode)) {
                    _tmpLocaleCode = null;
                } else {
                    _tmpLocaleCode = _cursor.getString(_cursorIndexOfLocaleCode);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpQualification;
                if (_cursor.isNull(_cursorIndexOfQualification)) {
                    _tmpQualification = null;
                } else {
                    _tmpQualification = _cursor.getString(_cursorIndexOfQualification);
                }
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                }
                final String _tmpRegistrationNo;
                if (_cursor.isNull(_cursorIndexOfRegistrationNo)) {
                    _tmpRegistrationNo = null;
                } else {
                    _tmpRegistrationNo = _cursor.getString(_cursorIndexOfRegistrationNo);
                }
                final String _tmpMobileNo;
                if (_cursor.isNull(_cursorIndexOfMobileNo)) {
                    _tmpMobileNo = null;
                } else {
                    _tmpMobileNo = _cursor.getString(_cursorIndexOfMobileNo);
                }
                final String _tmpHospitalName;
                if (_cursor.isNull(_cursorIndexOfHospitalName)) {
                    _tmpHospitalName = null;
                } else {
                    _tmpHospitalName = _cursor.getString(_cursorIndexOfHospitalName);
                }
                final String _tmpOtherDetails;
                if (_cursor.isNull(_cursorIndexOfOtherDetails)) {
                    _tmpOtherDetails = null;
                } else {
                    _tmpOtherDetails = _cursor.getString(_cursorIndexOfOtherDetails);
                }
                final DoctorProfile _tmpDoctorProfile = new DoctorProfile(_tmpName,_tmpQualification,_tmpAddress,_tmpRegistrationNo,_tmpMobileNo,_tmpHospitalName,_tmpOtherDetails);
                final Customizations _tmpCustomizations;
                if (_cursor.isNull(_cursorIndexOfIncludeAppLogo) && _cursor.isNull(_cursorIndexOfIncludeDoctorProfileAtBottom) && _cursor.isNull(_cursorIndexOfIncludeTime) && _cursor.isNull(_cursorIndexOfRepeatDoctorProfileAtTop) && _cursor.isNull(_cursorIndexOfLineColor) && _cursor.isNull(_cursorIndexOfLayoutCode)) {
                    _tmpCustomizations = null;
                } else {
                    final boolean _tmpIncludeAppLogo;
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIncludeAppLogo);
                    _tmpIncludeAppLogo = _tmp_1 != 0;
                    final boolean _tmpIncludeDoctorProfileAtBottom;
                    final int _tmp_2;
                    _tmp_2 = _cursor.getInt(_cursorIndexOfIncludeDoctorProfileAtBottom);
                    _tmpIncludeDoctorProfileAtBottom = _tmp_2 != 0;
                    final boolean _tmpIncludeTime;
                    final int _tmp_3;
                    _tmp_3 = _cursor.getInt(_cursorIndexOfIncludeTime);
                    _tmpIncludeTime = _tmp_3 != 0;
                    final boolean _tmpRepeatDoctorProfileAtTop;
                    final int _tmp_4;
                    _tmp_4 = _cursor.getInt(_cursorIndexOfRepeatDoctorProfileAtTop);
                    _tmpRepeatDoctorProfileAtTop = _tmp_4 != 0;
                    final int _tmpLineColor;
                    _tmpLineColor = _cursor.getInt(_cursorIndexOfLineColor);
                    final String _tmpLayoutCode;
                    if (_cursor.isNull(_cursorIndexOfLayoutCode)) {
                        _tmpLayoutCode = null;
                    } else {
                        _tmpLayoutCode = _cursor.getString(_cursorIndexOfLayoutCode);
                    }
                    _tmpCustomizations = new Customizations(_tmpIncludeAppLogo,_tmpIncludeDoctorProfileAtBottom,_tmpIncludeTime,_tmpRepeatDoctorProfileAtTop,_tmpLineColor,_tmpLayoutCode);
                }
                _item = new Profile(_tmpDoctorProfile,_tmpCustomizations,_tmpAttachments,_tmpTempActivationPrescriptionId,_tmpLocaleCode);
                // Each item gets its id from the row after construction, as in findProfile.
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

}
