/*
 * Dialog button handler that performs one closing action per kind on the activity it holds. Kind 0
 * finishes a ChangeLayoutActivity, 1 saves customizations, 2 continues setup, 3 finishes a
 * NewPrescriptionActivity, and any other value saves watermarks. The which argument is ignored, so
 * the same action runs for whichever button the listener is attached to.
 */
package app.listeners;

import android.content.DialogInterface;

import com.pelvanor.prescriptionmaker.ChangeLayoutActivity;
import com.pelvanor.prescriptionmaker.CustomizeActivity;
import com.pelvanor.prescriptionmaker.InitActivity;
import com.pelvanor.prescriptionmaker.NewPrescriptionActivity;
import com.pelvanor.prescriptionmaker.WatermarksActivity;

public final class DialogButtonListener implements DialogInterface.OnClickListener {

    public final BaseActivity activity;
    public final int kind;

    /**
     * The activity must be the class that matches kind, since each branch casts it; a mismatch
     * throws ClassCastException on click.
     */
    public DialogButtonListener(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            default:
                ((WatermarksActivity) activity).saveWatermarks();
                return;
            case 0:
                ((ChangeLayoutActivity) activity).finish();
                return;
            case 1:
                ((CustomizeActivity) activity).saveCustomizations();
                return;
            case 2:
                ((InitActivity) activity).continueSetup();
                return;
            case 3:
                ((NewPrescriptionActivity) activity).finish();
        }
    }
}
