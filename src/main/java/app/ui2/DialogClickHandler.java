/*
 * Routes a dialog button press to an action picked by the integer kind fixed at construction, and
 * ignores which button was pressed. Each branch casts the stored target to the screen type that
 * kind expects, so a mismatched pair fails with ClassCastException only when the click arrives.
 * Kind 1 applies a layout, 4 saves a new prescription, 5 queues a database write and closes the
 * screen, and every other branch just closes its screen.
 */
package app.ui2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.pelvanor.prescriptionmaker.ChangeLayoutActivity;
import com.pelvanor.prescriptionmaker.CustomizeActivity;
import com.pelvanor.prescriptionmaker.InitActivity;
import com.pelvanor.prescriptionmaker.NewPrescriptionActivity;
import com.pelvanor.prescriptionmaker.ShowPrescriptionActivity;
import com.pelvanor.prescriptionmaker.WatermarksActivity;

import app.model.Prescription;
import app.prescription.db.DbOperations;
import app.prescription.db.PrescriptionWriteOperation;

import kotlin.jvm.internal.Intrinsics;

// Dispatches dialog button clicks to the owning screen selected by kind.
public final class DialogClickHandler implements DialogInterface.OnClickListener {

    /**
     * The handler is immutable; both values are set once here and read on every click.
     */
    public DialogClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        // Only kind decides the branch; the which argument never changes the outcome.
        switch (kind) {
            case 1: {
                ChangeLayoutActivity activity = (ChangeLayoutActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.applyLayout();
                return;
            }
            case 2: {
                CustomizeActivity activity = (CustomizeActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            }
            case 3: {
                InitActivity activity = (InitActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            }
            case 4: {
                NewPrescriptionActivity activity = (NewPrescriptionActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.savePrescription();
                return;
            }
            case 5: {
                ShowPrescriptionActivity activity = (ShowPrescriptionActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Both dbManager and prescription must already be set on the activity; a null in
                // either ends in an uninitialized-property exception instead of a write.
                DbOperations dbManager = activity.dbManager;
                if (dbManager != null) {
                    Prescription prescription = activity.prescription;
                    if (prescription != null) {
                        // The write runs on the handler behind dbHandler, not on the click thread,
                        // and finish is called right after posting without waiting for it to
                        // complete.
                        PrescriptionWriteOperation operation = new PrescriptionWriteOperation(dbManager, prescription, null, 1);
                        dbManager.dbHandler.post(operation);
                        activity.finish();
                        return;
                    }
                    // Reached only when prescription is null; the call below throws, so the following
                    // throw is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("prescription");
                    throw null;
                }
                // Reached when dbManager is null; the call throws, so the throw after it only
                // satisfies the compiler.
                Intrinsics.throwUninitializedPropertyAccessException("dbManager");
                throw null;
            }
            // Any kind outside 1 to 5, including 0 and negative values, lands here and casts the
            // target to WatermarksActivity.
            default: {
                WatermarksActivity activity = (WatermarksActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
            }
        }

    }

    public final Object target;
    public final int kind;
}
