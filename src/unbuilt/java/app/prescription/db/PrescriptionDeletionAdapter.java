/*
 * Deletes one prescription row: c() gives a DELETE keyed on id, and e() passes the entity's
 * savedAt to position 1.
 */
package app.prescription.db;

import app.model.Prescription;
import d1.e;
import d1.n_2;
import h1.g_2;

public final class PrescriptionDeletionAdapter extends e<Prescription> {
  public PrescriptionDeletionAdapter(n_2 db) {
    super(db, 0);
  }

  @Override
  public String c() {
    return "DELETE FROM `Prescription` WHERE `id` = ?";
  }

  @Override
  public void e(g_2 statement, Prescription entity) {
    statement.n(1, entity.savedAt);
  }
}
