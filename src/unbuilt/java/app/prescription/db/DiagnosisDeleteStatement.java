package app.prescription.db;

import d1.n_2;
import d1.r_2;

/**
 * Reusable statement deleting all rows for one diagnosis text.
 */
public final class DiagnosisDeleteStatement extends r_2 {
    public DiagnosisDeleteStatement(n_2 database) {
        super(database);
    }

    @Override
    public String c() {
        // Exact equality only; a null argument matches no rows.
        return "DELETE FROM recently_used_diagnoses WHERE diagnosis = ?";
    }
}
