package com.pelvanor.prescriptionmaker;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import java.util.Calendar;

import app.listeners.ActionClickListener;
import app.listeners.AppUtils;
import app.listeners.BaseActivity;
import app.listeners.ClickListener;
import app.listeners.DatePickerListener;
import app.listeners.FormUtils;
import app.listeners.PrescriptionDateListener;
import app.prefs.UsageTracker;
import app.prescription.db.DbOperations;
import app.prescription.db.PrescriptionManager;

/**
 * The analysis screen (menu_button_analysis): the number of prescriptions from one day to another,
 * both days included. The from button opens ActionClickListener kind 0 with
 * PrescriptionDateListener kind 0, the to button ClickListener kind 0 with DatePickerListener kind
 * 0; each sets its date and calls refreshAnalysis.
 */
public final class AnalysisActivity extends BaseActivity {
    /** The first day counted, at its start. */
    public Calendar fromDate;
    /** The last day counted, at its start. */
    public Calendar toDate;

    public DbOperations dbOperations;
    public Button fromButton;
    public Button toButton;
    public TextView countText;
    /** Numbers the refreshes, so that the count of an older range arriving late is dropped. */
    public int refreshNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analysis);
        initScreen(true);
        fromButton = findViewById(R.id.button_from_date);
        toButton = findViewById(R.id.button_to_date);
        countText = findViewById(R.id.text_prescriptions_count);

        // The last month up to today
        toDate = Calendar.getInstance();
        AppUtils.setStartOfDay(toDate);
        // Cloned, so moving the from-date does not also move the to-date.
        fromDate = (Calendar) toDate.clone();
        // A month back from the same day; Calendar clamps, so 31 March gives the last day of
        // February.
        fromDate.add(Calendar.MONTH, -1);

        dbOperations = DbOperations.Companion.getInstance(this);
        fromButton.setOnClickListener(new ActionClickListener(this, new PrescriptionDateListener(this, 0), 0));
        toButton.setOnClickListener(new ClickListener(this, new DatePickerListener(this, 0), 0));

        // Version 1 of this screen is now seen: the main menu drops its notice.
        UsageTracker usageTracker = UsageTracker.Companion.getInstance(this);
        SharedPreferences preferences = usageTracker.preferences.sharedPreferences;
        // Compared with <, so a later version already seen stays as it is.
        if (preferences.getInt("usage.screenAnalysisVersionSeen", 0) < 1) {
            preferences.edit().putInt("usage.screenAnalysisVersionSeen", 1).apply();
            // Told after apply, which updates the in-memory preferences at once, so listeners read
            // the new value.
            usageTracker.changeListener.onChanged();
        }
        refreshAnalysis();
    }

    public void setStartDate(Calendar date) {
        fromDate = date;
    }

    public void setEndDate(Calendar date) {
        toDate = date;
    }

    /** Shows the two dates and counts the prescriptions between them on the database thread. */
    public void refreshAnalysis() {
        fromButton.setText(getString(R.string.from) + ": " + FormUtils.helpers.formatDate(this, fromDate));
        toButton.setText(getString(R.string.to) + ": " + FormUtils.helpers.formatDate(this, toDate));
        countText.setText(R.string.analysis_counting);

        // Copies, so a date picked while the count runs does not change this query's range.
        final Calendar from = (Calendar) fromDate.clone();
        // The count excludes its end, so it ends at the start of the day after the to-date.
        final Calendar end = (Calendar) toDate.clone();
        // Example: a to-date of 10 March at 00:00 gives an end of 11 March at 00:00, so all of 10
        // March counts.
        end.add(Calendar.DAY_OF_MONTH, 1);
        // Taken on the main thread and compared there again, so only the latest refresh writes its
        // count.
        final int number = ++refreshNumber;
        dbOperations.dbHandler.post(() -> {
            PrescriptionManager manager = dbOperations.blockingManager;
            final int count;
            // The manager is shared; holding its lock keeps this query from running alongside
            // others that take it.
            synchronized (manager) {
                count = manager.getPrescriptionDao().countPrescriptionsBetween(from, end);
            }
            dbOperations.mainHandler.post(() -> {
                // isDestroyed drops a result that arrives after the screen has closed.
                if (number == refreshNumber && !isDestroyed()) {
                    countText.setText(getResources().getQuantityString(R.plurals.analysis_prescriptions_count, count, count));
                }
            });
        });
    }
}
