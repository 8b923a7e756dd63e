package com.pelvanor.prescriptionmaker.managers.preferences.storage;

import d1.n_2;
import d1.r_2;

/**
 * Prepared statement that sets the encoded watermark list for one id. Parameter 1 is the list and
 * parameter 2 is the id.
 */
public final class WatermarksUpdateQuery extends r_2 {
    public WatermarksUpdateQuery(n_2 database) {
        super(database);
    }

    @Override
    public String c() {
        return "UPDATE profiles SET watermarks = ? WHERE id = ?";
    }
}
