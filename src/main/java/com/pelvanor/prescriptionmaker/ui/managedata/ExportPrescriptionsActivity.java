package com.pelvanor.prescriptionmaker.ui.managedata;

import android.util.Pair;

import java.util.Calendar;

import app.listeners.BaseActivity;

/**
 * The export screen, opened from ManageDataActivity (ViewClickHandler default kind). Waits for its
 * issue ([Tools]); an empty screen with the members ViewClickHandler kind 7 calls until then.
 */
public final class ExportPrescriptionsActivity extends BaseActivity {
    /** The kind of ViewClickHandler that resets the selection. */
    public static final int CLASS_INIT = 7;

    public Pair<Calendar, Calendar> selection;

    public void refreshViews() {
    }
}
