/*
 * Receives dates picked in a DatePickerDialog for two hosts, chosen by action. For 0 the date
 * becomes the start of an analysis range and the analysis is refreshed. Any other value treats the
 * date as a birth date on a new prescription: it is stored through setDob, and a readable age is
 * written into the age text field of the activity's view binding.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.pelvanor.prescriptionmaker.AnalysisActivity;
import com.pelvanor.prescriptionmaker.NewPrescriptionActivity;
import com.pelvanor.prescriptionmaker.R;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;
import databinding.NewPrescriptionBinding;

public final class PrescriptionDateListener implements DatePickerDialog.OnDateSetListener {
    public final int action;
    /**
     * Cast to AnalysisActivity or NewPrescriptionActivity inside onDateSet, so the action must
     * match the actual host class or a ClassCastException follows.
     */
    public final BaseActivity host;

    public PrescriptionDateListener(BaseActivity baseActivity, int i) {
        this.action = i;
        this.host = baseActivity;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        Object obj = this.host;
        switch (this.action) {
            case 0: {
                Calendar c;
                AnalysisActivity analysisActivity = (AnalysisActivity) obj;
                Intrinsics.checkNotNullParameter(analysisActivity, "this$0");
                {
                    c = Calendar.getInstance();
                    c.set(year, month, day);
                    AppUtils.setStartOfDay(c);
                }
                analysisActivity.setStartDate(c);
                analysisActivity.refreshAnalysis();
                return;
            }
            default: {
                NewPrescriptionActivity newPrescriptionActivity = (NewPrescriptionActivity) obj;
                Intrinsics.checkNotNullParameter(newPrescriptionActivity, "this$0");
                Calendar dateOfBirth = Calendar.getInstance();
                dateOfBirth.set(year, month, day);
                {
                    Calendar finalCalendar = dateOfBirth;
                    newPrescriptionActivity.setDob(finalCalendar);
                    Calendar now = Calendar.getInstance();
                    NewPrescriptionBinding binding = newPrescriptionActivity.binding;
                    // binding is assigned after construction. Reading it earlier throws
                    // UninitializedPropertyAccessException from Kotlin's intrinsics, and the throw
                    // null only ends the branch for the compiler.
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView ageText = binding.editTextAge;
                    String ageString;
                    // A birth date that is not strictly before now, such as one in the future,
                    // yields an empty age string.
                    if (now.getTimeInMillis() > finalCalendar.getTimeInMillis()) {
                        int nowYear = now.get(Calendar.YEAR);
                        int birthYear = finalCalendar.get(Calendar.YEAR);
                        int nowMonth = now.get(Calendar.MONTH);
                        int birthMonth = finalCalendar.get(Calendar.MONTH);
                        int nowDay = now.get(Calendar.DAY_OF_MONTH);
                        int birthDay = finalCalendar.get(Calendar.DAY_OF_MONTH);
                        // True once this year's birthday (month and day) has been reached
                        boolean birthdayReached = nowMonth >= birthMonth && (nowMonth != birthMonth || nowDay >= birthDay);
                        // Whole years drop by one while this year's birthday is still ahead.
                        // Example with zero-based months: born in month 2 on day 15, today month 1
                        // day 10, three calendar years later. birthdayReached is false, so years =
                        // 3 - 1 = 2 and months = 1 - 2 + 12 - 1 = 10; the last 1 is subtracted
                        // because day 10 is before day 15.
                        int years = nowYear - birthYear - (birthdayReached ? 0 : 1);
                        int months = nowMonth - birthMonth + (birthdayReached ? 0 : 12) - (nowDay < birthDay ? 1 : 0);
                        boolean leapBirthYear = birthYear % 400 == 0 || (birthYear % 100 != 0 && birthYear % 4 == 0);
                        // When today's day number is below the birth day, the birth month's length
                        // is borrowed. That is 29 for February (index 1) in a leap birth year and
                        // FormUtils.daysInMonth[birthMonth] otherwise. In the example above this
                        // gives that month's length + 10 - 15 days.
                        int days = (nowDay < birthDay
                                ? (leapBirthYear && birthMonth == 1 ? 29 : FormUtils.daysInMonth[birthMonth])
                                : 0) + nowDay - birthDay;
                        StringBuilder builder = new StringBuilder();
                        // Years appear whenever positive. Months appear only below 5 years, and
                        // days only below 1 year and 6 months, with single spaces between the
                        // parts. The example therefore shows only the 2-year and 10-month parts.
                        if (years > 0) {
                            builder.append(newPrescriptionActivity.getResources()
                                    .getQuantityString(R.plurals.age_format_year, years, Integer.valueOf(years)));
                        }
                        if (years < 5) {
                            if (months > 0) {
                                if (builder.length() > 0) {
                                    builder.append(' ');
                                }
                                builder.append(newPrescriptionActivity.getResources()
                                        .getQuantityString(R.plurals.age_format_month, months, Integer.valueOf(months)));
                            }
                            if (years < 1 && months < 6 && days > 0) {
                                if (builder.length() > 0) {
                                    builder.append(' ');
                                }
                                builder.append(newPrescriptionActivity.getResources()
                                        .getQuantityString(R.plurals.age_format_day, days, Integer.valueOf(days)));
                            }
                        }
                        ageString = builder.toString();
                    } else {
                        ageString = "";
                    }
                    ageText.setText(ageString);
                    return;
                }
            }
        }
    }

}
