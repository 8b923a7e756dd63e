/*
 * Opens a date picker for either the prescription date or the patient's date of birth, seeded with
 * the currently held value. The chosen date is not applied here but goes to the OnDateSetListener
 * given at construction. The caller must pair kind 0 with the date listener and any other kind
 * with the date-of-birth listener.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.view.View;

import com.pelvanor.prescriptionmaker.NewPrescriptionActivity;
import com.pelvanor.prescriptionmaker.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;

public final class DatePickClickListener implements View.OnClickListener {
    public final int kind;
    public final NewPrescriptionActivity activity;
    /**
     * Receives the picked year, month and day; this class never writes a date itself.
     */
    public final DatePickerDialog.OnDateSetListener dateListener;

    public DatePickClickListener(final NewPrescriptionActivity activity, final DatePickerDialog.OnDateSetListener datePickListener, final int kind) {
        this.kind = kind;
        this.activity = activity;
        this.dateListener = datePickListener;
    }
    @Override
    public final void onClick(View v) {
        Dialog dialog;
        final NewPrescriptionActivity activity = this.activity;
        final DatePickerDialog.OnDateSetListener dateListener = this.dateListener;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        switch (this.kind) {
        case 0:
            Intrinsics.checkNotNullParameter(dateListener, "$datePickListener");
            // activity.date is read without a null check, so the prescription date must already be
            // set before this dialog opens.
            Calendar date = activity.date;
            // Calendar.MONTH is zero-based, as DatePickerDialog expects, so a March date passes 2
            // and no adjustment is needed.
            dialog = new DatePickerDialog(activity, 3, dateListener, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
            dialog.setTitle(R.string.date_label);
            dialog.show();
            break;
        default:
            Intrinsics.checkNotNullParameter(dateListener, "$dobPickListener");
            Calendar dob = activity.dob;
            // With no date of birth recorded yet, the picker opens on today's date instead of
            // failing.
            if (dob == null) {
                dob = Calendar.getInstance();
            }
            dialog = new DatePickerDialog(activity, 3, dateListener, dob.get(Calendar.YEAR), dob.get(Calendar.MONTH), dob.get(Calendar.DAY_OF_MONTH));
            dialog.setTitle(R.string.date_of_birth);
            dialog.show();
            break;
        }
    }
}
