/*
 * Supplies the shared delete that removes recently used diagnosis rows whose diagnosis text equals
 * the single bound parameter.
 */
package app.prescription.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DiagnosisDeleteStatement extends SharedSQLiteStatement {
    public DiagnosisDeleteStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM recently_used_diagnoses WHERE diagnosis = ?";
    }
}
