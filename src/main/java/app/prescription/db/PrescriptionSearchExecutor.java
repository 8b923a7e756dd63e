/*
 * Feeds the prescription list into SearchExecutor: matches are found by patient name, and pages
 * come from the prescription DAO on the database thread. The first page is requested with no
 * offset. Later pages resume after the last object seen, using its date and creation time as the
 * cursor. Every DAO call is made under the shared PrescriptionManager lock.
 */
package app.prescription.db;

import android.os.Handler;

import java.util.Calendar;

import app.model.PatientSummary;
import kotlin.jvm.internal.Intrinsics;

public final class PrescriptionSearchExecutor extends SearchExecutor<PatientSummary> {

    public final DbOperations manager;

    public PrescriptionSearchExecutor(SearchListener<PatientSummary> listener,
                                      DbOperations manager,
                                      Handler dbHandler,
                                      Handler mainHandler) {
        super(dbHandler, mainHandler, listener);
        this.manager = manager;
    }

    @Override
    public final String textOf(PatientSummary prescription) {
        // SearchExecutor tests whether this text contains the query, ignoring case, so the query
        // "ann" matches the patient name "Joanne".
        return prescription.patientName;
    }

    @Override
    public final PatientSummary[] fetchMatches(PatientSummary offsetObject, int fetchLimit) {
        PatientSummary[] results;
        // SearchExecutor passes null on the first fetch of a search and the last scanned or
        // delivered object afterwards.
        if (offsetObject != null) {
            PrescriptionManager dbManager = manager.blockingManager;
            if (dbManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dbManagerBlocking");
                throw null;
            }
            Calendar offsetDate = offsetObject.date;
            long createdAtMillis = offsetObject.createdAtMillis;
            synchronized (dbManager) {
                // Both cursor parts go to the DAO together with the page size, which is either the
                // search limit or 1000.
                results = dbManager.getPrescriptionDao().getPrescriptionsAfter(offsetDate, createdAtMillis, fetchLimit);
            }
        } else {
            PrescriptionManager dbManager = manager.blockingManager;
            if (dbManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dbManagerBlocking");
                throw null;
            }
            synchronized (dbManager) {
                results = dbManager.getPrescriptionDao().getPrescriptionsPage(fetchLimit);
            }
        }
        return results;
    }
}
