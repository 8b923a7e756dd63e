package com.pelvanor.prescriptionmaker.managers.preferences.storage;

import d1.n_2;
import d1.r_2;

/**
 * Prepared statement that sets temp_activation_prescription_id for one id. Parameter 1 is the
 * value and parameter 2 is the id.
 */
public final class TempActivationUpdateQuery extends r_2 {
    public TempActivationUpdateQuery(n_2 database) {
        super(database);
    }

    @Override
    public String c() {
        return "UPDATE profiles SET temp_activation_prescription_id = ? WHERE id = ?";
    }
}
