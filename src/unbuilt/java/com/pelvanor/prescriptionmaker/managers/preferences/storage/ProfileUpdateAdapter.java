package com.pelvanor.prescriptionmaker.managers.preferences.storage;

import d1.e;
import d1.n_2;

import h1.g_2;

import app.model.DoctorProfile;
import model.ProfileUpdate;

/**
 * Writes only id and the doctor columns of a ProfileUpdate. Customizations, watermarks and locale
 * are left as they are.
 */
public final class ProfileUpdateAdapter extends e {
    public ProfileUpdateAdapter(n_2 db) {
        super(db, 0);
    }

    @Override
    public String c() {
        // The first placeholder sets id and the last one matches it. Both are bound to the same
        // entity.id, so the row keeps its id.
        return "UPDATE OR ABORT `profiles` SET `id` = ?,`doctor_name` = ?,`doctor_qualification` = ?,`doctor_address` = ?,`doctor_registrationNo` = ?,`doctor_mobileNo` = ?,`doctor_hospitalName` = ?,`doctor_otherDetails` = ? WHERE `id` = ?";
    }

    @Override
    public void e(g_2 statement, Object object) {
        final ProfileUpdate entity = (ProfileUpdate) object;
        statement.n(1, entity.id);
        final DoctorProfile _tmpDoctorProfile = entity.doctorProfile;
        if (_tmpDoctorProfile != null) {
            if (_tmpDoctorProfile.name == null) {
                statement.B(2);
            } else {
                statement.m(2, _tmpDoctorProfile.name);
            }
            if (_tmpDoctorProfile.qualification == null) {
                statement.B(3);
            } else {
                statement.m(3, _tmpDoctorProfile.qualification);
            }
            if (_tmpDoctorProfile.address == null) {
                statement.B(4);
            } else {
                statement.m(4, _tmpDoctorProfile.address);
            }
            if (_tmpDoctorProfile.registrationNo == null) {
                statement.B(5);
            } else {
                statement.m(5, _tmpDoctorProfile.registrationNo);
            }
            if (_tmpDoctorProfile.mobileNo == null) {
                statement.B(6);
            } else {
                statement.m(6, _tmpDoctorProfile.mobileNo);
            }
            if (_tmpDoctorProfile.hospitalName == null) {
                statement.B(7);
            } else {
                statement.m(7, _tmpDoctorProfile.hospitalName);
            }
            if (_tmpDoctorProfile.otherDetails == null) {
                statement.B(8);
            } else {
                statement.m(8, _tmpDoctorProfile.otherDetails);
            }
        } else {
            statement.B(2);
            statement.B(3);
            statement.B(4);
            statement.B(5);
            statement.B(6);
            statement.B(7);
            statement.B(8);
        }
        // Position 9 is the WHERE id, which must be the same value as position 1.
        statement.n(9, entity.id);
    }
}
