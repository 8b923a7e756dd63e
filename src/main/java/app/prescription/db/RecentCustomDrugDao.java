/*
 * Declares operations on recently used custom drugs: add one usage record or a batch, delete by
 * drug, and read pages with a limit, where the Before variant continues after a given usage time
 * and drug.
 */
package app.prescription.db;

import java.util.Calendar;
import java.util.Collection;

import app.model.CustomDrug;
import recents.CustomDrugRecord;

public abstract interface RecentCustomDrugDao
{
  public abstract void addRecentCustomDrug(CustomDrugRecord record);

  public abstract void addAllRecentCustomDrugs(Collection<CustomDrugRecord> drugs);

  public abstract void deleteRecentCustomDrug(CustomDrug drug);

  public abstract CustomDrugRecord[] getRecentCustomDrugs(int limit);

  public abstract CustomDrugRecord[] getRecentCustomDrugsBefore(Calendar last, CustomDrug before, int limit);
}
