/*
 * Supplies recent custom drug records to the SearchExecutor machinery one page at a time. It reads
 * them through the custom drug DAO of the shared PrescriptionManager while holding that manager's
 * monitor.
 */
package app.prescription.db;

import android.os.Handler;

import recents.CustomDrugRecord;

public final class CustomDrugArrayLoader extends SearchExecutor<CustomDrugRecord> {

    public final DbOperations dbOperations;

    public CustomDrugArrayLoader(SearchExecutor.SearchListener<CustomDrugRecord> listener, DbOperations dbOperations,
                                 Handler dbHandler, Handler mainHandler) {
        super(dbHandler, mainHandler, listener);
        this.dbOperations = dbOperations;
    }

    @Override
    public final String textOf(CustomDrugRecord tObject) {
        return tObject.drug.drugText;
    }

    @Override
    public final CustomDrugRecord[] fetchMatches(CustomDrugRecord from, int maxCount) {
        PrescriptionManager manager = dbOperations.blockingManager;
        if (from == null) {
            synchronized (manager) {
                return manager.customDrugDao.getRecentCustomDrugs(maxCount);
            }
        } else {
            synchronized (manager) {
                return manager.customDrugDao.getRecentCustomDrugsBefore(from.date, from.drug, maxCount);
            }
        }
    }

}
