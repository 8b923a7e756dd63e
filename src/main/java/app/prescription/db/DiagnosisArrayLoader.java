/*
 * Pages recent diagnosis records into the SearchExecutor machinery. It reads them from the
 * PrescriptionManager's diagnosis DAO while synchronized on that manager.
 */
package app.prescription.db;

import android.os.Handler;

import entities.DiagnosisRecord;

public final class DiagnosisArrayLoader extends SearchExecutor<DiagnosisRecord> {

    public final DbOperations dbOperations;

    public DiagnosisArrayLoader(SearchExecutor.SearchListener<DiagnosisRecord> listener, DbOperations dbOperations,
                                Handler dbHandler, Handler mainHandler) {
        super(dbHandler, mainHandler, listener);
        this.dbOperations = dbOperations;
    }

    @Override
    public final String textOf(DiagnosisRecord tObject) {
        return tObject.diagnosis;
    }

    @Override
    public final DiagnosisRecord[] fetchMatches(DiagnosisRecord from, int maxCount) {
        PrescriptionManager manager = dbOperations.blockingManager;
        if (from == null) {
            synchronized (manager) {
                return manager.diagnosisDao.getRecent(maxCount);
            }
        } else {
            synchronized (manager) {
                return manager.diagnosisDao.getOlderThan(from.date, from.diagnosis, maxCount);
            }
        }
    }

}
