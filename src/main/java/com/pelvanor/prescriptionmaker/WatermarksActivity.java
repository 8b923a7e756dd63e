package com.pelvanor.prescriptionmaker;

import app.listeners.BaseActivity;

/**
 * Interim stand-in for the watermark editor, which waits in src/unbuilt for its issue ([Customize]):
 * only the member the dialog listeners call. Replaced by the first commit's WatermarksActivity.
 */
public final class WatermarksActivity extends BaseActivity {
    public void saveWatermarks() {
    }
}
