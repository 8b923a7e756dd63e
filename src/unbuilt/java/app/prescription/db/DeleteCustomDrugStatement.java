package app.prescription.db;

/**
 * Removes a recent custom drug by its exact stored text.
 */
public final class DeleteCustomDrugStatement extends d1.r_2 {
    public DeleteCustomDrugStatement(d1.n_2 __db) { super(__db); }

    @Override
    public final String c() {
        return "DELETE FROM recently_used_custom_drugs WHERE custom_drug = ?";
    }
}
