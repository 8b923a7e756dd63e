package com.pelvanor.prescriptionmaker.ui.managedata;

import app.listeners.BaseActivity;

/**
 * The manage-data screen (menu_button_manage_data). Waits for its issue ([Tools]); an empty screen
 * until then.
 */
public final class ManageDataActivity extends BaseActivity {
}
