package com.pelvanor.prescriptionmaker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.BaseActivity;
import languages.LanguagesManager;

/**
 * The language screen (menu_button_languages), with the members its list listener reads. Waits for
 * its issue ([Profiles]); an empty screen until then.
 */
public final class LanguageActivity extends BaseActivity {
    public int selectedLanguageField;
    public LanguagesManager languagesManager;
    public RecyclerView.Adapter<ViewHolder> adapter;

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
