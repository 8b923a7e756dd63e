/*
 * Gives Room a reusable single-parameter statement that removes the recently used custom drug row
 * whose custom_drug key equals the bound text.
 */
package app.prescription.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteCustomDrugStatement extends SharedSQLiteStatement {
    public DeleteCustomDrugStatement(RoomDatabase __db) { super(__db); }

    @Override
    public final String createQuery() {
        return "DELETE FROM recently_used_custom_drugs WHERE custom_drug = ?";
    }
}
