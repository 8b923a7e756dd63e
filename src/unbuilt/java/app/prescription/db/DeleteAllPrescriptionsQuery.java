/*
 * Holds the SQL, returned by c(), that PrescriptionDaoImpl.deleteAll runs to remove every
 * prescription row.
 */
package app.prescription.db;

import d1.n_2;
import d1.r_2;

public final class DeleteAllPrescriptionsQuery extends r_2 {
  public DeleteAllPrescriptionsQuery(n_2 db) {
    super(db);
  }

  @Override
  public String c() {
    final String query = "DELETE FROM prescription";
    return query;
  }
}
