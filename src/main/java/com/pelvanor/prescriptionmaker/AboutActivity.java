package com.pelvanor.prescriptionmaker;

import app.listeners.BaseActivity;

/**
 * The About screen (menu_button_about). Waits for its issue ([Tools]); an empty screen until then.
 */
public final class AboutActivity extends BaseActivity {
}
