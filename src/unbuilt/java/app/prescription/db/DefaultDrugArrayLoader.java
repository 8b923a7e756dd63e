package app.prescription.db;

import android.os.Handler;

import app.usage.DefaultDrugUsage;

/**
 * Loads recent default drugs in pages, keyed by the default drug's name.
 */
public final class DefaultDrugArrayLoader extends SearchExecutor<DefaultDrugUsage> {

    public final DbOperations dbOperations;

    public DefaultDrugArrayLoader(SearchExecutor.SearchListener<DefaultDrugUsage> listener, DbOperations dbOperations,
                                  Handler dbHandler, Handler mainHandler) {
        super(dbHandler, mainHandler, listener);
        this.dbOperations = dbOperations;
    }

    @Override
    public final String keyOf(DefaultDrugUsage tObject) {
        return tObject.defaultDrug.name;
    }

    @Override
    public final DefaultDrugUsage[] loadItems(DefaultDrugUsage from, int maxCount) {
        PrescriptionManager manager = dbOperations.dbManagerBlocking;
        // A null cursor starts from the most recent; otherwise paging continues after the given
        // record's lastUsage and defaultDrug, taking at most maxCount items.
        if (from == null) {
            synchronized (manager) {
                return manager.defaultDrugDao.getRecentDefaultDrugs(maxCount);
            }
        } else {
            synchronized (manager) {
                return manager.defaultDrugDao.getRecentDefaultDrugsBefore(from.lastUsage, from.defaultDrug, maxCount);
            }
        }
    }

}
