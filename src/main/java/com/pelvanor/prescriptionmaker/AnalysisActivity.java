package com.pelvanor.prescriptionmaker;

import java.util.Calendar;

import app.listeners.BaseActivity;

/**
 * The analysis screen (menu_button_analysis), with the members its date listeners call. Waits for
 * its issue ([Tools]); an empty screen until then.
 */
public final class AnalysisActivity extends BaseActivity {
    public Calendar fromDate = Calendar.getInstance();
    public Calendar toDate = Calendar.getInstance();

    public void setStartDate(Calendar date) {
        fromDate = date;
    }

    public void setEndDate(Calendar date) {
        toDate = date;
    }

    public void refreshAnalysis() {
    }
}
