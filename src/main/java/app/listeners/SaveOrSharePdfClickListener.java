/*
 * Routes a click on the prescription display screen to one of two PDF operations of
 * ShowPrescriptionActivity, chosen by the int given at construction.
 */
package app.listeners;

import android.view.View;

import com.pelvanor.prescriptionmaker.ShowPrescriptionActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SaveOrSharePdfClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so each of the two operations needs its own listener instance.
     */
    public final int action;
    public final ShowPrescriptionActivity activity;

    public SaveOrSharePdfClickListener(ShowPrescriptionActivity showPrescriptionActivity, int i) {
        this.action = i;
        this.activity = showPrescriptionActivity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            // 0 shares the PDF; every other value, including negative ones, saves it.
            case 0: {
                ShowPrescriptionActivity showPrescription = this.activity;
                Intrinsics.checkNotNullParameter(showPrescription, "this$0");
                showPrescription.sharePdf();
                return;
            }
            default: {
                ShowPrescriptionActivity showPrescription = this.activity;
                Intrinsics.checkNotNullParameter(showPrescription, "this$0");
                showPrescription.saveAsPdf();
                return;
            }

        }
    }
}
