package com.pelvanor.prescriptionmaker;

import app.listeners.BaseActivity;
import app.model.Drug;

/**
 * The drug editor, started for result 2 by the form's drug buttons. Waits for its issue ([Drugs]);
 * an empty screen until then.
 */
public final class DrugActivity extends BaseActivity {
    /** The Kotlin companion ViewClickHandler names; the drug editor brings the real one. */
    public static final Companion Companion = new Companion();

    public static final class Companion {
    }

    /** The add-drug button's dialog (ViewClickHandler kind 3); the drug editor brings it. */
    public void showDrugDialog(Drug drug) {
    }
}
