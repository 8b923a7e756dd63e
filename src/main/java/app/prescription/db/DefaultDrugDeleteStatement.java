/*
 * Supplies the shared delete that removes recently used default drug rows whose encoded drug
 * string equals the single bound parameter.
 */
package app.prescription.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DefaultDrugDeleteStatement extends SharedSQLiteStatement {
    public DefaultDrugDeleteStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM recently_used_default_drugs WHERE default_drug = ?";
    }
}
