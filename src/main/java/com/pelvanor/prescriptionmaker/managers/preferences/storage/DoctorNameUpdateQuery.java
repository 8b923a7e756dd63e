/*
 * Supplies a shared SQL statement that overwrites doctor_name on the profiles row with a matching
 * id. The name binds at position 1 and the id at position 2.
 */
package com.pelvanor.prescriptionmaker.managers.preferences.storage;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DoctorNameUpdateQuery extends SharedSQLiteStatement {
    public DoctorNameUpdateQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE profiles SET doctor_name = ? WHERE id = ?";
    }
}
