package app.prescription.db;

import d1.n_2;
import d1.r_2;

/**
 * Reusable statement that removes every usage row for one encoded drug.
 */
public final class DefaultDrugDeleteStatement extends r_2 {
    public DefaultDrugDeleteStatement(n_2 database) {
        super(database);
    }

    @Override
    public String c() {
        return "DELETE FROM recently_used_default_drugs WHERE default_drug = ?";
    }
}
