/*
 * Maps three buttons on the prescription view to activity actions by kind: 0 creates a copy, 1
 * prints the PDF, and any other value shows the PDF.
 */
package app.listeners;

import android.view.View;

import com.pelvanor.prescriptionmaker.ShowPrescriptionActivity;

public final class ShowPrescriptionClickListener implements View.OnClickListener {

    public final ShowPrescriptionActivity activity;
    public final int kind;

    public ShowPrescriptionClickListener(ShowPrescriptionActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                ShowPrescriptionActivity activity;
                activity = this.activity;

                activity.createCopy();
                break;
            case 1:
                activity = this.activity;

                activity.printPdf();
                break;
            default:
                activity = this.activity;
                activity.showPdf();
                break;
        }
    }
}
