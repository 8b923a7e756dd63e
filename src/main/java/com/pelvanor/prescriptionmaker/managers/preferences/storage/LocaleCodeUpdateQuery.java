/*
 * Supplies a shared SQL statement that sets locale_code on the profiles row with a matching id.
 * The code binds at position 1 and the id at position 2.
 */
package com.pelvanor.prescriptionmaker.managers.preferences.storage;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class LocaleCodeUpdateQuery extends SharedSQLiteStatement {
    public LocaleCodeUpdateQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE profiles SET locale_code = ? WHERE id = ?";
    }
}
