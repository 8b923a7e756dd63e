/*
 * Inserts or deletes a prescription on the database thread, then finishes on the main thread by
 * calling the callback and notifying every listener. Kind 0 inserts and posts a kind-3 follow-up.
 * Kind 1 deletes and posts a kind-2 follow-up. Kind 2 reports the deletion, and any other kind
 * reports a save. Database phases lock the shared PrescriptionManager, and follow-ups reuse the
 * same prescription and callback.
 */
package app.prescription.db;

import java.util.Iterator;
import java.util.Objects;

import app.model.Prescription;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class PrescriptionWriteOperation implements Runnable {
    /**
     * Unlike the update operation, both constructors take the kind explicitly, so argument order
     * does not choose the phase.
     */
    public PrescriptionWriteOperation(DbOperations.Callback callback, DbOperations managerInstance, Prescription prescription, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.owner = managerInstance;
        this.prescription = prescription;
    }

    public PrescriptionWriteOperation(
            DbOperations managerInstance, Prescription prescription,
            DbOperations.Callback saveCallback, int kind) {
        this.kind = kind;
        this.owner = managerInstance;
        this.prescription = prescription;
        this.callback = saveCallback;
    }

    public final int kind;

    public final DbOperations.Callback callback;
    public final DbOperations owner;
    public final Prescription prescription;

    public final void run() {
        switch (this.kind) {
            case 0 : {
                DbOperations owner = this.owner;
                final Prescription prescription = this.prescription;
                DbOperations.Callback callback = this.callback;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(prescription, "$prescription");
                // Saving requires a callback. Deleting (kind 1) accepts null, and its follow-up
                // then skips the callback.
                Intrinsics.checkNotNullParameter(callback, "$resultCallback");
                PrescriptionManager prescriptionManager = owner.blockingManager;
                if (prescriptionManager != null) {
                    synchronized (prescriptionManager) {
                        // The value returned by insertPrescription is written into the caller's
                        // Prescription object before the follow-up is posted. The callback and
                        // listeners therefore see savedAt filled in.
                        prescription.savedAt = prescriptionManager.getPrescriptionDao().insertPrescription(prescription);
                    }
                    // Kind 3 reaches the default branch, which reports a save.
                    owner.mainHandler.post(new PrescriptionWriteOperation(callback, owner, prescription, 3));
                    return;
                }

                Intrinsics.throwUninitializedPropertyAccessException("dbManagerBlocking");
                throw null;
            }
            case 1 : {
                DbOperations owner = this.owner;
                Prescription prescription = this.prescription;
                DbOperations.Callback callback = this.callback;

                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(prescription, "$prescription");
                PrescriptionManager prescriptionManager = owner.blockingManager;
                if (prescriptionManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dbManagerBlocking");
                    throw null;
                }

                synchronized (prescriptionManager) {
                    // Deletion passes the whole Prescription to the DAO, not just an id.
                    prescriptionManager.getPrescriptionDao().deletePrescription(prescription);
                }
                // Kind 2 is the branch that reports the deletion on the main thread.
                owner.mainHandler.post(new PrescriptionWriteOperation(callback, owner, prescription, 2));
                return;
            }
            case 2 : {
                DbOperations.Callback callback = this.callback;
                DbOperations owner = this.owner;
                Prescription prescription = this.prescription;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(prescription, "$prescription");
                // A delete with no callback still notifies every listener.
                if (callback != null) {
                    callback.onResult(Unit.INSTANCE);
                }

                ListenerList listeners = owner.listeners;
                Objects.requireNonNull(listeners);
                Iterator iterator = listeners.items.iterator();
                Intrinsics.checkNotNullExpressionValue(iterator, "listenersList.iterator()");

                while (iterator.hasNext()) {
                    DbOperations.Listener listener = (DbOperations.Listener) iterator.next();
                    listener.onPrescriptionDeleted(prescription);
                }

                return;
            }
            // Reached for kind 3 and for any value other than 0, 1 or 2, so an unexpected kind is
            // treated as a finished save.
            default : {
                DbOperations.Callback callback = this.callback;
                DbOperations owner = this.owner;
                Prescription prescription = this.prescription;
                Intrinsics.checkNotNullParameter(callback, "$resultCallback");
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(prescription, "$prescription");
                // The callback runs first, then the listeners in registry order.
                callback.onResult(Unit.INSTANCE);
                ListenerList listeners = owner.listeners;
                Objects.requireNonNull(listeners);
                Iterator iterator = listeners.items.iterator();

                Intrinsics.checkNotNullExpressionValue(iterator, "listenersList.iterator()");
                while (iterator.hasNext()) {
                    DbOperations.Listener listener = (DbOperations.Listener) iterator.next();
                    listener.onPrescriptionSaved(prescription);
                }

                return;
            }
        }
    }
}
