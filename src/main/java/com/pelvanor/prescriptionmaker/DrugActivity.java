package com.pelvanor.prescriptionmaker;

import app.listeners.BaseActivity;

/**
 * The drug editor, started for result 2 by the form's drug buttons. Waits for its issue ([Drugs]);
 * an empty screen until then.
 */
public final class DrugActivity extends BaseActivity {
}
