package com.pelvanor.prescriptionmaker;

import app.listeners.BaseActivity;

/**
 * The customize screen (menu_button_customize_prescription), with the member its dialog calls.
 * Waits for its issue ([Customize]); an empty screen until then.
 */
public final class CustomizeActivity extends BaseActivity {
    public void saveCustomizations() {
    }
}
