/*
 * Updates a stored prescription in two phases. On the database thread it writes the change under
 * the PrescriptionManager lock. It then posts a second instance of itself to the main thread,
 * which runs the callback and tells every listener about the update. The constructor chosen fixes
 * the phase, since both constructors take the same three values in a different order.
 */
package app.prescription.db;

import java.util.Iterator;
import java.util.Objects;

import app.model.Prescription;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class PrescriptionUpdateOperation implements Runnable {
    /**
     * The argument order (callback, manager, prescription) builds the main-thread phase, kind 1.
     */
    public PrescriptionUpdateOperation(DbOperations.Callback callback, DbOperations managerInstance,
                                       Prescription prescription) {
        this.kind = 1;
        this.callback = callback;
        this.owner = managerInstance;
        this.prescription = prescription;
    }

    /**
     * The argument order (manager, prescription, callback) builds the database phase, kind 0; this
     * is the one to post to dbHandler.
     */
    public PrescriptionUpdateOperation(
            DbOperations managerInstance, Prescription prescription,
            DbOperations.Callback saveCallback) {
        this.kind = 0;
        this.owner = managerInstance;
        this.prescription = prescription;
        this.callback = saveCallback;
    }

    public final int kind;
    public final DbOperations.Callback callback;
    public final DbOperations owner;
    public final Prescription prescription;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0 -> {
                DbOperations owner = this.owner;
                final Prescription prescription = this.prescription;
                DbOperations.Callback callback = this.callback;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(prescription, "$prescription");
                // The callback is required in both phases, and a null one fails here before the
                // update is written.
                Intrinsics.checkNotNullParameter(callback, "$resultCallback");
                PrescriptionManager prescriptionManager = owner.blockingManager;
                if (prescriptionManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dbManagerBlocking");
                    throw null;
                }

                synchronized (prescriptionManager) {
                    prescriptionManager.getPrescriptionDao().updatePrescription(prescription);
                }
                // The follow-up shares the same prescription object, so listeners see exactly what
                // was written.
                owner.mainHandler.post(new PrescriptionUpdateOperation(callback, owner, prescription));
            }
            default -> {
                DbOperations.Callback callback = this.callback;
                DbOperations owner = this.owner;
                Prescription prescription = this.prescription;
                Intrinsics.checkNotNullParameter(callback, "$resultCallback");
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(prescription, "$prescription");
                // The callback runs before any listener is notified.
                callback.onResult(Unit.INSTANCE);
                ListenerList listeners = owner.listeners;
                Objects.requireNonNull(listeners);
                Iterator iterator = listeners.items.iterator();

                Intrinsics.checkNotNullExpressionValue(iterator, "listenersList.iterator()");

                while (iterator.hasNext()) {
                    DbOperations.Listener listener = (DbOperations.Listener) iterator.next();
                    listener.onPrescriptionUpdated(prescription);
                }
            }
        }
    }
}
