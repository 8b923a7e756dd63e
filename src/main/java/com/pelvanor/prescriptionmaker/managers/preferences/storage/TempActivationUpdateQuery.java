/*
 * Supplies a shared SQL statement that sets temp_activation_prescription_id on the profiles row
 * with a matching id. The value binds at position 1 and the id at position 2.
 */
package com.pelvanor.prescriptionmaker.managers.preferences.storage;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TempActivationUpdateQuery extends SharedSQLiteStatement {
    public TempActivationUpdateQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE profiles SET temp_activation_prescription_id = ? WHERE id = ?";
    }
}
