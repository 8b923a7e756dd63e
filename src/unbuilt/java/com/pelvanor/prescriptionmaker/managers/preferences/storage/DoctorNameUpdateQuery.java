package com.pelvanor.prescriptionmaker.managers.preferences.storage;

import d1.n_2;
import d1.r_2;

/**
 * Prepared statement that sets doctor_name for one id. Parameter 1 is the name and parameter 2 is
 * the id.
 */
public final class DoctorNameUpdateQuery extends r_2 {
    public DoctorNameUpdateQuery(n_2 database) {
        super(database);
    }

    @Override
    public String c() {
        return "UPDATE profiles SET doctor_name = ? WHERE id = ?";
    }
}
