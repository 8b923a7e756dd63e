package com.pelvanor.prescriptionmaker;

import app.listeners.BaseActivity;

/**
 * The PDF signature item's screen (menu_button_pdf_signature). Waits for its issue ([Customize]);
 * an empty screen until then.
 */
public final class SignatureActivity extends BaseActivity {
}
