/*
 * Holds the shared DELETE statement that removes every row of the prescription table, with no
 * arguments to bind.
 */
package app.prescription.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class PrescriptionDeleteAllQuery extends SharedSQLiteStatement {
  public PrescriptionDeleteAllQuery(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM prescription";
  }
}
