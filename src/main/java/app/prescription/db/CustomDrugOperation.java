/*
 * Records or removes a custom drug in the recent-drugs table on the database thread, then reports
 * completion on the main thread. The constructor's last argument picks the action: 0 adds a
 * CustomDrugRecord stamped with the current time, and any other value deletes the drug's recent
 * entry. Both paths lock the shared PrescriptionManager around the DAO call and then post the
 * optional callback through the owner's mainHandler.
 */
package app.prescription.db;

import java.util.Calendar;

import app.model.CustomDrug;
import kotlin.jvm.internal.Intrinsics;
import recents.CustomDrugRecord;

public final class CustomDrugOperation implements Runnable {
    public CustomDrugOperation(
            DbOperations managerInstance, CustomDrug customDrug, DbOperations.Callback resultCallback, int save) {
        // kind is only compared against 0, so every nonzero value, such as 1 or -5, selects
        // deletion.
        this.kind = save;
        this.owner = managerInstance;
        this.customDrug = customDrug;
        this.callback = resultCallback;
    }

    public final int kind;
    public final DbOperations owner;
    public final CustomDrug customDrug;
    public final DbOperations.Callback callback;

    public final void run() {
        switch (this.kind) {
            case 0 : {
                DbOperations owner = this.owner;
                CustomDrug customDrug = this.customDrug;
                DbOperations.Callback callback = this.callback;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(customDrug, "$customDrug");
                PrescriptionManager prescriptionManager = owner.blockingManager;
                // If the manager has not been set yet, this raises an uninitialized-property error
                // before any database work happens.
                if (prescriptionManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dbManagerBlocking");
                    throw null;
                }
                // Locking the manager serializes this write with every other operation and search
                // that locks the same object.
                synchronized (prescriptionManager) {
                    // The record is stamped when the task runs on the database thread, not when it
                    // was queued.
                    Calendar now = Calendar.getInstance();
                    CustomDrugRecord record = new CustomDrugRecord(now, customDrug);
                    prescriptionManager.customDrugDao.addRecentCustomDrug(record);
                }
                // A null callback is allowed here: the write still happens and nothing is posted.
                if (callback != null) {
                    owner.mainHandler.post(new ResultDispatch(callback, 2));
                    return;
                }
                return;
            }
            default : {
                DbOperations owner = this.owner;
                CustomDrug customDrug = this.customDrug;
                DbOperations.Callback callback = this.callback;

                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(customDrug, "$customDrug");
                PrescriptionManager prescriptionManager = owner.blockingManager;
                if (prescriptionManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dbManagerBlocking");
                    throw null;
                }
                synchronized (prescriptionManager) {
                    // Deletion passes the CustomDrug itself to the DAO, not a record built from
                    // it.
                    prescriptionManager.customDrugDao.deleteRecentCustomDrug(customDrug);
                }
                if (callback != null) {
                    owner.mainHandler.post(new EmptyResultDispatch(callback, 1));
                    return;
                }
                return;
            }
        }
    }
}
