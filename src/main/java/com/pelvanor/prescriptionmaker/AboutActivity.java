package com.pelvanor.prescriptionmaker;

import android.os.Bundle;

import app.listeners.AboutClickListener;
import app.listeners.BaseActivity;

/**
 * The About screen (menu_button_about): one button writes to the developer, the other shares the
 * app; both through AboutClickListener.
 */
public final class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initScreen(true);
        // The second argument picks the action: 0 writes to the developer, 1 shares the app.
        findViewById(R.id.button_contact_developer).setOnClickListener(new AboutClickListener(this, 0));
        findViewById(R.id.button_share_app).setOnClickListener(new AboutClickListener(this, 1));
    }
}
