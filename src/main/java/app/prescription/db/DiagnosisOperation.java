/*
 * Saves or deletes a diagnosis string on the database thread and signals completion on the main
 * thread. A last constructor argument of 0 inserts a DiagnosisRecord holding the current time and
 * the text, and any other value deletes by that text. Each path locks the shared
 * PrescriptionManager for the DAO call and posts the optional callback afterwards. The callback
 * therefore never runs while the lock is held.
 */
package app.prescription.db;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;
import entities.DiagnosisRecord;

public final class DiagnosisOperation implements Runnable {
    public DiagnosisOperation(
            DbOperations managerInstance,
            String diagnosisName,
            DbOperations.Callback resultCallback,
            int save) {
        this.kind = save;
        this.owner = managerInstance;
        this.diagnosis = diagnosisName;
        this.callback = resultCallback;
    }

    public final int kind;
    public final DbOperations owner;
    public final String diagnosis;
    public final DbOperations.Callback callback;

    public final void run() {
        switch (this.kind) {
            case 0 : {
                DbOperations owner = this.owner;
                String diagnosis = this.diagnosis;
                DbOperations.Callback callback = this.callback;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // The diagnosis text must be non-null on both paths. An empty string passes this
                // check and is stored or deleted as it is.
                Intrinsics.checkNotNullParameter(diagnosis, "$diagnosis");

                PrescriptionManager prescriptionManager = owner.blockingManager;
                if (prescriptionManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dbManagerBlocking");
                    throw null;
                }
                // This is the same lock the other operations use, so the insert never interleaves
                // with a concurrent search or write.
                synchronized (prescriptionManager) {
                    Calendar now = Calendar.getInstance();
                    DiagnosisRecord record = new DiagnosisRecord(now, diagnosis);
                    prescriptionManager.diagnosisDao.insert(record);
                }
                if (callback != null) {
                    // Completion carries no data: the callback receives Unit.
                    owner.mainHandler.post(new ResultDispatch(callback, 0));
                    return;
                }
                return;
            }
            default : {
                DbOperations owner = this.owner;
                String diagnosis = this.diagnosis;
                DbOperations.Callback callback = this.callback;

                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(diagnosis, "$diagnosis");
                PrescriptionManager prescriptionManager = owner.blockingManager;
                if (prescriptionManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dbManagerBlocking");
                    throw null;
                }
                synchronized (prescriptionManager) {
                    // Deletion goes by the diagnosis text alone, not by a stored record.
                    prescriptionManager.diagnosisDao.deleteDiagnosis(diagnosis);
                }
                if (callback != null) {
                    owner.mainHandler.post(new EmptyResultDispatch(callback, 0));
                    return;
                }
                return;
            }
        }
    }
}
