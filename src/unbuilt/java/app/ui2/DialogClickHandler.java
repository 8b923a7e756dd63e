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

import p6.z;

// Dispatches dialog button clicks to the owning screen selected by kind.
public final class DialogClickHandler implements DialogInterface.OnClickListener {

    /**
     * kind picks the branch in onClick and decides what type target is cast to.
     */
    public DialogClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        // Each case casts target to a different type; a kind that mismatches target throws
        // ClassCastException.
        switch (kind) {
            case 0: {
                s2.h_2 dialogFragment = (s2.h_2) target;
                s2.h_2.a_2 companion = s2.h_2.w0;
                z.f(dialogFragment, "this$0");
                // The new view replaces the content of the dialog that is already shown.
                View it = dialogFragment.j0(false);
                Dialog shownDialog = dialogFragment.g0;
                if (shownDialog != null) {
                    shownDialog.setContentView(it);
                }

                // A pending request is resubmitted only when one was stored.
                q.d_2 pendingAuthRequest = dialogFragment.v0;
                if (pendingAuthRequest != null) {
                    dialogFragment.q0(pendingAuthRequest);
                }
                return;
            }
            case 1: {
                ChangeLayoutActivity activity = (ChangeLayoutActivity) target;
                int classInit = ChangeLayoutActivity.CLASS_INIT;
                z.f(activity, "this$0");
                activity.applyLayout();
                return;
            }
            case 2: {
                CustomizeActivity activity = (CustomizeActivity) target;
                int classInit = CustomizeActivity.CLASS_INIT;
                z.f(activity, "this$0");
                activity.finish();
                return;
            }
            case 3: {
                InitActivity activity = (InitActivity) target;
                InitActivity.Companion companion = InitActivity.Companion;
                z.f(activity, "this$0");
                activity.finish();
                return;
            }
            case 4: {
                NewPrescriptionActivity activity = (NewPrescriptionActivity) target;
                int defaultFlag = NewPrescriptionActivity.DEFAULT_FLAG;
                z.f(activity, "this$0");
                activity.savePrescription();
                return;
            }
            case 5: {
                ShowPrescriptionActivity activity = (ShowPrescriptionActivity) target;
                ShowPrescriptionActivity.Launcher launcher = ShowPrescriptionActivity.LAUNCHER;
                z.f(activity, "this$0");
                DbOperations dbManager = activity.dbManager;
                if (dbManager != null) {
                    Prescription prescription = activity.prescription;
                    if (prescription != null) {
                        DbOperations.Companion companion = DbOperations.companion;
                        // The write is posted to the database handler thread, and the activity
                        // finishes without waiting for it to complete.
                        PrescriptionWriteOperation operation = new PrescriptionWriteOperation(dbManager, prescription, null, 1);
                        dbManager.dbHandler.post(operation);
                        activity.finish();
                        return;
                    }
                    // Reached only when prescription is null; z.n throws, so the following throw
                    // is never reached.
                    z.n("prescription");
                    throw null;
                }
                // Reached only when dbManager is null, with the same throwing behaviour.
                z.n("dbManager");
                throw null;
            }
            // Every kind above 5 ends up here and is treated as WatermarksActivity.
            default: {
                WatermarksActivity activity = (WatermarksActivity) target;
                int classInit = WatermarksActivity.CLASS_INIT;
                z.f(activity, "this$0");
                activity.finish();
            }
        }

    }

    public final Object target;
    public final int kind;
}
