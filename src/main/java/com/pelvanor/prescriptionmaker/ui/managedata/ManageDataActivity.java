package com.pelvanor.prescriptionmaker.ui.managedata;

import app.listeners.BaseActivity;

/**
 * The manage-data screen (menu_button_manage_data). Waits for its issue ([Tools]); an empty screen
 * until then.
 */
public final class ManageDataActivity extends BaseActivity {
    /** The kind of ViewClickHandler that opens the export screen from here. */
    public static final int CLASS_INIT = 9;
}
