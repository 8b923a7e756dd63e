package com.pelvanor.prescriptionmaker.managers.preferences.storage;

import d1.e;
import d1.n_2;

import h1.g_2;

import model.Profile;

/**
 * Deletes a profile row matched by its id.
 */
public final class ProfileDeleteAdapter extends e {
    public ProfileDeleteAdapter(n_2 db) {
        super(db, 0);
    }

    @Override
    public String c() {
        return "DELETE FROM `profiles` WHERE `id` = ?";
    }

    @Override
    public void e(g_2 statement, Object object) {
        final Profile entity = (Profile) object;
        // Binds the id to the WHERE clause. No other field of the profile is used.
        statement.n(1, entity.id);
    }
}
