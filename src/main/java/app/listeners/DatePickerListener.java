/*
 * Receives the date chosen in a DatePickerDialog and writes it into one of three hosts, selected
 * by kind: the end of an analysis range, the date of a new prescription, or a DateControl view.
 * The host is stored as Object and cast inside each branch. Pairing a kind with the wrong host
 * type therefore fails with a ClassCastException only when a date is set.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.pelvanor.prescriptionmaker.AnalysisActivity;
import com.pelvanor.prescriptionmaker.NewPrescriptionActivity;
import com.pelvanor.prescriptionmaker.customviews.DateControl;

import java.util.Calendar;

import app.functions.UnaryFunction;
import kotlin.jvm.internal.Intrinsics;

public final class DatePickerListener implements DatePickerDialog.OnDateSetListener {
    public final int kind;
    public final Object host;

    public DatePickerListener(Object host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        Object obj = this.host;
        switch (this.kind) {
            case 0:
                {
                    Calendar c;
                    AnalysisActivity analysisActivity = (AnalysisActivity) obj;
                    Intrinsics.checkNotNullParameter(analysisActivity, "this$0");
                    {
                        // getInstance starts from the current moment, and only year, month and day
                        // are replaced here; the remaining time fields are left to
                        // AppUtils.setStartOfDay.
                        c = Calendar.getInstance();
                        c.set(year, month, day);
                        AppUtils.setStartOfDay(c);
                    }
                    analysisActivity.setEndDate(c);
                    // The analysis is recomputed right after the new end date is stored, so the
                    // shown results follow the new range.
                    analysisActivity.refreshAnalysis();
                    return;
                }
            case 1:
                {
                    Calendar c;
                    NewPrescriptionActivity activity = (NewPrescriptionActivity) obj;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    {
                        c = Calendar.getInstance();
                        // Copying the existing date first keeps its time of day, and only the
                        // calendar date changes. The picker's month is zero-based, as Calendar.set
                        // expects.
                        c.setTimeInMillis(activity.date.getTimeInMillis());
                        c.set(year, month, day);
                    }
                    activity.setDate(c);
                    return;
                }
            default:
                {
                    Calendar c;
                    DateControl dateControl = (DateControl) obj;
                    Intrinsics.checkNotNullParameter(dateControl, "this$0");
                    {
                        c = Calendar.getInstance();
                        c.set(year, month, day);
                    }
                    dateControl.setDate(c);
                    kotlin.jvm.functions.Function1<Calendar, kotlin.Unit> onDateChangeListener = dateControl.getOnDateChangeListener();
                    // The change listener is optional; without one the control only updates
                    // itself.
                    if (onDateChangeListener != null) {
                        onDateChangeListener.invoke(c);
                        return;
                    }
                    return;
                }

        }
    }
}
