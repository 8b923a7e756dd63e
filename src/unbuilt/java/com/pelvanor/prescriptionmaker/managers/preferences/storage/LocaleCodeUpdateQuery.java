package com.pelvanor.prescriptionmaker.managers.preferences.storage;

import d1.n_2;
import d1.r_2;

/**
 * Prepared statement that sets locale_code for one id. Parameter 1 is the code, which may be NULL,
 * and parameter 2 is the id.
 */
public final class LocaleCodeUpdateQuery extends r_2 {
    public LocaleCodeUpdateQuery(n_2 database) {
        super(database);
    }

    @Override
    public String c() {
        return "UPDATE profiles SET locale_code = ? WHERE id = ?";
    }
}
