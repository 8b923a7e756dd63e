/*
 * Runs one of two id-based tasks on the database thread. Kind 0 loads a prescription by id and
 * hands it to a required callback on the main thread. Any other kind removes the prescription data
 * kept for a profile id. Both paths read the shared PrescriptionManager under its lock and fail
 * with an uninitialized-property error if it has not been set. Results reach callers only through
 * posts to the owner's mainHandler.
 */
package app.prescription.db;

import android.content.SharedPreferences;

import app.model.Prescription;
import kotlin.jvm.internal.Intrinsics;
import tasks.ResultRunnable;

public final class DbOperation implements Runnable {
    public DbOperation(
            DbOperations managerInstance, long id, DbOperations.Callback resultCallback, int kind) {
        this.kind = kind;
        this.owner = managerInstance;
        this.id = id;
        this.resultCallback = resultCallback;
    }

    public final int kind;
    public final DbOperations owner;
    /**
     * Holds a prescription id for kind 0 and a profile id for every other kind.
     */
    public final long id;
    public final DbOperations.Callback resultCallback;

    public final void run() {
        switch (this.kind) {
            case 0: {
                DbOperations owner = this.owner;
                long prescriptionId = this.id;
                DbOperations.Callback callback = this.resultCallback;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // Unlike the profile path, this path requires the callback and fails before
                // touching the database if it is null.
                Intrinsics.checkNotNullParameter(callback, "$resultCallback");

                PrescriptionManager prescriptionManager = owner.blockingManager;
                if (prescriptionManager != null) {
                    Prescription prescription;
                    synchronized (prescriptionManager) {
                        prescription = prescriptionManager.getPrescriptionDao().getPrescriptionById(prescriptionId);
                    }
                    // The prescription is passed on exactly as the DAO returned it. The callback
                    // runs later on the main thread, after the lock has been released.
                    owner.mainHandler.post(new ResultRunnable(callback, prescription, 12));
                    return;
                }

                Intrinsics.throwUninitializedPropertyAccessException("dbManagerBlocking");
                throw null;
            }
            default: {
                DbOperations owner = this.owner;
                long profileId = this.id;
                DbOperations.Callback callback = this.resultCallback;

                Intrinsics.checkNotNullParameter(owner, "this$0");
                PrescriptionManager prescriptionManager = owner.blockingManager;
                if (prescriptionManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dbManagerBlocking");
                    throw null;
                }

                synchronized (prescriptionManager) {
                    Long mainProfileId = prescriptionManager.sessionStore.getMainSessionId();
                    // A missing main session counts as not current, so the profile's database file
                    // is removed by name. For profile id 42 the name is
                    // prescription_maker_prescriptions_42.
                    if (mainProfileId == null || profileId != mainProfileId.longValue()) {
                        prescriptionManager.context.deleteDatabase("prescription_maker_prescriptions_" + profileId);
                    } else {
                        // the current profile's database is in use, so it is cleared instead of deleted
                        prescriptionManager.prescriptionDao.clearPrescriptions();
                        SharedPreferences.Editor editor = prescriptionManager.sessionStore.preferences.edit();
                        // The stored key is removed inside the same locked block as the clear, and
                        // apply() writes the change asynchronously.
                        editor.remove("AppDbPrescriptionsProfileId");
                        editor.apply();
                    }
                }

                // Here the callback is optional: the removal runs either way.
                if (callback != null) {
                    owner.mainHandler.post(new ResultDispatch(callback, 3));
                    return;
                }
                return;
            }
        }
    }
}
