/*
 * Feeds recent default drug usages to the SearchExecutor paging machinery. Each page is read from
 * the default drug DAO of the shared PrescriptionManager while holding that manager's monitor.
 */
package app.prescription.db;

import android.os.Handler;

import recents.DefaultDrugUsage;

public final class DefaultDrugArrayLoader extends SearchExecutor<DefaultDrugUsage> {

    public final DbOperations dbOperations;

    public DefaultDrugArrayLoader(SearchExecutor.SearchListener<DefaultDrugUsage> listener, DbOperations dbOperations,
                                  Handler dbHandler, Handler mainHandler) {
        super(dbHandler, mainHandler, listener);
        this.dbOperations = dbOperations;
    }

    @Override
    public final String textOf(DefaultDrugUsage tObject) {
        return tObject.drug.name;
    }

    @Override
    public final DefaultDrugUsage[] fetchMatches(DefaultDrugUsage from, int maxCount) {
        PrescriptionManager manager = dbOperations.blockingManager;
        if (from == null) {
            synchronized (manager) {
                return manager.defaultDrugDao.getRecentDefaultDrugs(maxCount);
            }
        } else {
            synchronized (manager) {
                return manager.defaultDrugDao.getRecentDefaultDrugsBefore(from.date, from.drug, maxCount);
            }
        }
    }

}
