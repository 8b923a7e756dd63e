/*
 * Deletes the Prescription row whose id equals the passed entity's savedAt. No other field is
 * read, and a savedAt that matches no row deletes nothing and raises no error.
 */
package app.prescription.db;

import app.model.Prescription;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class PrescriptionDeleteAdapter extends EntityDeletionOrUpdateAdapter {
  public PrescriptionDeleteAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "DELETE FROM `Prescription` WHERE `id` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, Object value) {
    statement.bindLong(1, ((Prescription) value).savedAt);
  }
}
