package com.pelvanor.prescriptionmaker

import app.listeners.BaseActivity

/**
 * Interim stand-in for the watermark editor, whose first-commit source waits in src/unbuilt for its
 * issue ([Customize]): only the member the dialog listeners call. That source replaces this file.
 */
class WatermarksActivity : BaseActivity() {
    fun saveWatermarks() {
    }
}
