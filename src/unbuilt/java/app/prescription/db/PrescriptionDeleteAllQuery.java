package app.prescription.db;

import d1.n_2;
import d1.r_2;

/**
 * Shared statement that removes every prescription row.
 */
public final class PrescriptionDeleteAllQuery extends r_2 {
  public PrescriptionDeleteAllQuery(n_2 database) {
    super(database);
  }

  @Override
  public final String c() {
    return "DELETE FROM prescription";
  }
}
