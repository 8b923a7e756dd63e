package com.pelvanor.prescriptionmaker.ui.managedata;

import app.listeners.BaseActivity;

/**
 * The import screen. Waits for its issue ([Tools]); an empty screen with the members
 * ViewClickHandler kind 8 names until then.
 */
public final class ImportPrescriptionsActivity extends BaseActivity {
    /** The kind of ViewClickHandler that opens the file picker. */
    public static final int CLASS_INIT = 8;
    public static final int REQUEST_OPEN_FILE = 1;
}
