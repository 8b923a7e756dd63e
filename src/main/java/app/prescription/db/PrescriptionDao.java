/*
 * Declares the prescription data-access contract: lookup by id, insert, update, delete, bulk save
 * and clear, list and count queries bounded by dates or ids, and paged patient summaries. The only
 * implemented method, get, forwards to getPrescriptionById, so an implementation supplies just the
 * abstract ones.
 */
package app.prescription.db;

import java.util.Calendar;
import java.util.List;

import app.model.PatientSummary;
import app.model.Prescription;

public abstract interface PrescriptionDao
{
  public abstract Prescription getPrescriptionById(long id);

  public default Prescription get(long id) {
    return getPrescriptionById(id);
  }

  public abstract void savePrescriptions(List<Prescription> list);

  /**
   * Several list queries return a raw List, so callers must cast the elements themselves.
   */
  public abstract List getPrescriptionsBetween(Calendar from, Calendar to);

  public abstract List getPrescriptionsOn(Calendar date);

  public abstract int countPrescriptionsBetween(Calendar from, Calendar to);

  public abstract List getAllPrescriptions();

  public abstract void clearPrescriptions();

  public abstract List getPrescriptionsForDate(Calendar date);

  public abstract List getPrescriptionsAfterId(Calendar date, long id);

  public abstract List getPrescriptionsInRange(Calendar from, long id, Calendar to);

  public abstract void deletePrescription(Prescription prescription);

  public abstract long insertPrescription(Prescription prescription);

  public abstract void updatePrescription(Prescription prescription);

  /**
   * Returns summaries for the first page, newest first, at most limit of them.
   */
  public abstract PatientSummary[] getPrescriptionsPage(int limit);

  public abstract PatientSummary[] getPrescriptionsAfter(Calendar date, long id, int limit);
}
