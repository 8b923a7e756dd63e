/*
 * Declares operations on recently used default drugs: add one usage record or a batch, delete by
 * drug, and fetch records by a limit, with a Before variant that also takes a time and a drug.
 */
package app.prescription.db;

import java.util.Calendar;
import java.util.Collection;

import app.model.DefaultDrug;
import recents.DefaultDrugUsage;

public abstract interface RecentDefaultDrugDao
{
  public abstract void addRecentDefaultDrug(DefaultDrugUsage record);

  public abstract void addAllRecentDefaultDrugs(Collection<DefaultDrugUsage> drugs);

  public abstract void deleteRecentDefaultDrug(DefaultDrug drug);

  public abstract DefaultDrugUsage[] getRecentDefaultDrugs(int limit);

  public abstract DefaultDrugUsage[] getRecentDefaultDrugsBefore(Calendar last, DefaultDrug before, int limit);
}
