/*
 * Applies a time chosen in a time picker to the prescription date, keeping its day and replacing
 * only the hour and minute, then hands the result to the activity.
 */
package app.listeners;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.pelvanor.prescriptionmaker.NewPrescriptionActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final NewPrescriptionActivity activity;
    public TimeSetListener(final NewPrescriptionActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onTimeSet(TimePicker unused, int hourOfDay, int minute) {
        final NewPrescriptionActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Calendar date = Calendar.getInstance();
        // Works on a copy, so activity.date is not changed in place and only setDate installs the
        // new value.
        date.setTimeInMillis(activity.date.getTimeInMillis());
        date.set(Calendar.HOUR_OF_DAY, hourOfDay);
        // Seconds and milliseconds carry over from the old date, so 10:15:30 with 14:05 picked
        // becomes 14:05:30 on the same day.
        date.set(Calendar.MINUTE, minute);
        activity.setDate(date);
    }
}
