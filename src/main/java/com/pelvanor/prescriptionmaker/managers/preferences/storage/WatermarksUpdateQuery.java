/*
 * Supplies a shared SQL statement that replaces the watermarks text on the profiles row with a
 * matching id. The text binds at position 1 and the id at position 2.
 */
package com.pelvanor.prescriptionmaker.managers.preferences.storage;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class WatermarksUpdateQuery extends SharedSQLiteStatement {
    public WatermarksUpdateQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE profiles SET watermarks = ? WHERE id = ?";
    }
}
