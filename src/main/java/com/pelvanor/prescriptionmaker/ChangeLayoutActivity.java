package com.pelvanor.prescriptionmaker;

import app.listeners.BaseActivity;

/**
 * The layout chooser of the customize screen, with the member its dialog calls. Waits for its issue
 * ([Customize]); an empty screen until then.
 */
public final class ChangeLayoutActivity extends BaseActivity {
    public void applyLayout() {
    }
}
