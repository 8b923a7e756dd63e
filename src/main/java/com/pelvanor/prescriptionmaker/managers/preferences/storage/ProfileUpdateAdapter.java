/*
 * Binds a ProfileUpdate into an UPDATE that rewrites the seven doctor columns of the profiles row
 * with the same id. The customization, watermark, locale and temp activation columns keep their
 * values. ProfileDaoImpl.updateProfile runs it through handle inside its transaction.
 */
package com.pelvanor.prescriptionmaker.managers.preferences.storage;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.DoctorProfile;
import model.ProfileUpdate;

public final class ProfileUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public ProfileUpdateAdapter(RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        // id is set to the value it is matched on, at positions 1 and 9, so the row keeps its id.
        // UPDATE OR ABORT stops the statement if a constraint fails.
        return "UPDATE OR ABORT `profiles` SET `id` = ?,`doctor_name` = ?,`doctor_qualification` = ?,`doctor_address` = ?,`doctor_registrationNo` = ?,`doctor_mobileNo` = ?,`doctor_hospitalName` = ?,`doctor_otherDetails` = ? WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object object) {
        final ProfileUpdate entity = (ProfileUpdate) object;
        statement.bindLong(1, entity.id);
        final DoctorProfile _tmpDoctorProfile = entity.doctorProfile;
        // Each doctor field binds as text at positions 2 to 8 in column order, and a null field is
        // stored as NULL.
        if (_tmpDoctorProfile != null) {
            if (_tmpDoctorProfile.name == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, _tmpDoctorProfile.name);
            }
            if (_tmpDoctorProfile.qualification == null) {
                statement.bindNull(3);
            } else {
                statement.bindString(3, _tmpDoctorProfile.qualification);
            }
            if (_tmpDoctorProfile.address == null) {
                statement.bindNull(4);
            } else {
                statement.bindString(4, _tmpDoctorProfile.address);
            }
            if (_tmpDoctorProfile.registrationNo == null) {
                statement.bindNull(5);
            } else {
                statement.bindString(5, _tmpDoctorProfile.registrationNo);
            }
            if (_tmpDoctorProfile.mobileNo == null) {
                statement.bindNull(6);
            } else {
                statement.bindString(6, _tmpDoctorProfile.mobileNo);
            }
            if (_tmpDoctorProfile.hospitalName == null) {
                statement.bindNull(7);
            } else {
                statement.bindString(7, _tmpDoctorProfile.hospitalName);
            }
            if (_tmpDoctorProfile.otherDetails == null) {
                statement.bindNull(8);
            } else {
                statement.bindString(8, _tmpDoctorProfile.otherDetails);
            }
        } else {
            // A null doctorProfile sets all seven doctor columns to NULL. The reads in
            // ProfileDaoImpl still return a DoctorProfile, with every field null.
            statement.bindNull(2);
            statement.bindNull(3);
            statement.bindNull(4);
            statement.bindNull(5);
            statement.bindNull(6);
            statement.bindNull(7);
            statement.bindNull(8);
        }
        statement.bindLong(9, entity.id);
    }
}
