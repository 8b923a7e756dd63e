package app.prescription.db;

import app.model.Prescription;
import d1.e;
import d1.n_2;
import h1.g_2;

/**
 * Delete adapter that matches the row by id alone.
 */
public final class PrescriptionDeleteAdapter extends e {
  public PrescriptionDeleteAdapter(n_2 database) {
    super(database, 0);
  }

  @Override
  public final String c() {
    return "DELETE FROM `Prescription` WHERE `id` = ?";
  }

  @Override
  public final void e(g_2 statement, Object value) {
    // The entity's savedAt is the row id here, the same as in the insert and update binders.
    statement.n(1, ((Prescription) value).savedAt);
  }
}
