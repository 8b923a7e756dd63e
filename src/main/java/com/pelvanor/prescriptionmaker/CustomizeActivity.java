/*
 * Edits the print-out settings stored on the current profile. The views are filled from the stored
 * Customizations, changed through CustomizeClickListener and CustomizeMenuClickListener, and read
 * back by getCustomizations, which both saving and back-press rely on. The layout has no view of
 * its own: it is kept in layoutCode, saved in the instance state by hand, and replaced when the
 * chooser answers request 4. Opening the screen also marks it as seen in the usage preferences and
 * tells the tracker's listener.
 */
package com.pelvanor.prescriptionmaker;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import app.databinding.CustomizeBinding;
import app.listeners.BaseActivity;
import app.listeners.CustomizeClickListener;
import app.listeners.CustomizeMenuClickListener;
import app.listeners.DialogButtonListener;
import app.listeners.FormUtils;
import app.prefs.Customizations;
import app.prefs.PreferencesManager;
import app.prefs.UsageTracker;
import app.ui2.DialogClickHandler;
import layout.document.DocumentLayout;

/**
 * The print-out's customizations: logo, time, doctor block at the top of every page and at the
 * bottom, line colour and layout. Saving stores them on the current profile; they reach the PDFs
 * only with premium.
 */
public final class CustomizeActivity extends BaseActivity {
    private static final String INSTANCE_LAYOUT_CODE = "com.pelvanor.prescriptionmaker.Customize.LayoutCode";

    public CustomizeBinding binding;
    public PreferencesManager preferencesManager;
    /** The chosen layout, set from the layout chooser's result (request 4). */
    public String layoutCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CustomizeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setHomeUpEnabled(true);

        preferencesManager = PreferencesManager.Companion.getInstance(this);
        Customizations saved = preferencesManager.getCustomizations();
        // On first creation every view is filled from the stored values. On re-creation only
        // layoutCode is set here, from the bundle or, if the key is missing, from the stored code.
        if (savedInstanceState == null) {
            binding.checkBoxIncludeAppLogo.setChecked(saved.includeAppLogo);
            binding.checkBoxIncludeDoctorProfileAtBottom.setChecked(saved.includeDoctorProfileAtBottom);
            binding.checkBoxIncludeTime.setChecked(saved.includeTime);
            binding.checkBoxRepeatDoctorProfileAtTop.setChecked(saved.repeatDoctorProfileAtTop);
            binding.lineColorBox.setFillColor(saved.lineColor);
            layoutCode = saved.layoutCode;
        } else {
            layoutCode = savedInstanceState.getString(INSTANCE_LAYOUT_CODE, saved.layoutCode);
        }
        showLayout();

        binding.buttonResetLineColor.setOnClickListener(new CustomizeClickListener(this, 0));
        binding.buttonChangeLayout.setOnClickListener(new CustomizeClickListener(this, 1));
        binding.buttonSave.setOnClickListener(new CustomizeClickListener(this, 2));
        binding.buttonPremium.setOnClickListener(new CustomizeMenuClickListener(this, 0));
        binding.buttonPickLineColor.setOnClickListener(new CustomizeMenuClickListener(this, 1));
        binding.buttonWatermarks.setOnClickListener(new CustomizeMenuClickListener(this, 2));
        binding.buttonPreview.setOnClickListener(new CustomizeMenuClickListener(this, 3));

        // The main menu's "new" dot on this item goes once the screen has been seen.
        UsageTracker usageTracker = UsageTracker.get(this);
        // Any value other than 2, lower or higher, is replaced with 2 and the listener is told
        // once; at 2 nothing is written.
        if (usageTracker.preferences.sharedPreferences.getInt("usage.screenCustomizeVersionSeen", 0) != 2) {
            usageTracker.preferences.sharedPreferences.edit().putInt("usage.screenCustomizeVersionSeen", 2).apply();
            usageTracker.changeListener.onChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The note and the way to premium show only while the customizations stay off the PDFs.
        binding.viewPremium.setVisibility(preferencesManager.settings.isPremium() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // layoutCode lives in no view, so without this a re-created screen would fall back to the
        // stored layout.
        outState.putString(INSTANCE_LAYOUT_CODE, layoutCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the chooser, or a result with no data URI, leaves layoutCode as it was.
        if (requestCode == 4 && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                // Only the layout code is read. The other five fields in the URI are ignored, so
                // unsaved box and colour edits on this screen stay.
                layoutCode = Customizations.Companion.fromUri(uri).layoutCode;
                showLayout();
            }
        }
    }

    private void showLayout() {
        binding.textViewLayout.setText(DocumentLayout.lookup.findLayout(layoutCode).titleRes);
    }

    /**
     * The customizations as the screen shows them, saved or not.
     */
    public Customizations getCustomizations() {
        // Arguments are positional, in the constructor's order. layoutCode is the held value, so a
        // chosen but unsaved layout is included.
        return new Customizations(
                binding.checkBoxIncludeAppLogo.isChecked(),
                binding.checkBoxIncludeDoctorProfileAtBottom.isChecked(),
                binding.checkBoxIncludeTime.isChecked(),
                binding.checkBoxRepeatDoctorProfileAtTop.isChecked(),
                binding.lineColorBox.getFillColor(),
                layoutCode);
    }

    /**
     * Stores the six fields on the current profile and closes the screen.
     */
    public void saveCustomizations() {
        preferencesManager.dataStore.setCustomizations(getCustomizations());
        finish();
    }

    @Override
    public void onBackPressed() {
        // The shown and stored values are compared with equals. When they match, back leaves at
        // once, so ticking and then unticking a box asks nothing.
        if (!getCustomizations().equals(preferencesManager.getCustomizations())) {
            FormUtils.showAlert(this, R.string.customize_save_ques_title, R.string.customize_save_ques_message,
                    null, R.string.save, R.string.discard, android.R.string.cancel,
                    new DialogButtonListener(this, 1), new DialogClickHandler(this, 2), true);
        } else {
            super.onBackPressed();
        }
    }
}
