/*
 * Binds a Profile's id into a DELETE on the profiles table. ProfileDaoImpl.deleteProfile runs it
 * through handle inside a transaction.
 */
package com.pelvanor.prescriptionmaker.managers.preferences.storage;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import model.Profile;

public final class ProfileDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public ProfileDeleteAdapter(RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `profiles` WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object object) {
        final Profile entity = (Profile) object;
        // Only the id is read, so the rest of the Profile has no effect on the delete.
        statement.bindLong(1, entity.id);
    }
}
