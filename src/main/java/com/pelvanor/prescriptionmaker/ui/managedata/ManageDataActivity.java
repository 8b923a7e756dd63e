package com.pelvanor.prescriptionmaker.ui.managedata;

import android.content.Intent;
import android.os.Bundle;

import com.pelvanor.prescriptionmaker.R;

import app.listeners.BaseActivity;
import app.ui2.ViewClickHandler;

/**
 * The manage-data screen (menu_button_manage_data): export prescriptions to a file (ViewClickHandler
 * default kind) or import them from one.
 */
public final class ManageDataActivity extends BaseActivity {
    /** The kind of ViewClickHandler that opens the export screen from here. */
    public static final int CLICK_KIND = 9;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_data);
        initScreen(true);
        setTitle(R.string.manage_data_title);
        // Export goes through ViewClickHandler with kind 9.
        findViewById(R.id.button_export_prescriptions).setOnClickListener(new ViewClickHandler(this, CLICK_KIND));
        // Import opens ImportPrescriptionsActivity directly, with no handler kind.
        findViewById(R.id.button_import_prescriptions).setOnClickListener(
                v -> startActivity(new Intent(this, ImportPrescriptionsActivity.class)));
    }
}
