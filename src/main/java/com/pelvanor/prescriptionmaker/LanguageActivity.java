/*
 * Lists every language in Languages.values() and checks the one whose code matches the current
 * profile's localeCode. onCreate works out selectedLanguageField once. LanguagesAdapter then binds
 * each row by its position in that same array and checks the row equal to the selection. Row taps
 * go to ActionClickListener with the row's holder, this activity and kind 2.
 */
package com.pelvanor.prescriptionmaker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;
import java.util.Objects;

import app.data.DataStore;
import app.languages.Languages;
import app.listeners.ActionClickListener;
import app.listeners.BaseActivity;
import languages.LanguagesManager;
import model.Profile;

/**
 * The languages a profile can choose, the chosen one checked; a tap stores it in the current
 * profile (ActionClickListener kind 2), and screens started afterwards use it.
 */
public final class LanguageActivity extends BaseActivity {
    public int selectedLanguageField;
    public LanguagesManager languagesManager;
    public RecyclerView.Adapter<ViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_languages);
        setHomeUpEnabled(true);
        setTitle(R.string.menu_languages);
        languagesManager = LanguagesManager.INSTANCE;
        Profile profile = DataStore.SessionStoreFactory.getInstance(this).getCurrentProfile();
        // With no current profile the code is null, and Objects.equals(null, null) is true, so the
        // language whose name is null is selected.
        String localeCode = profile != null ? profile.localeCode : null;
        // A code none of the languages stores falls back to the first, the system default.
        selectedLanguageField = Languages.values()[0];
        // The loop has no break, so if two languages share a code, the later one in the array is
        // selected.
        for (int language : Languages.values()) {
            if (Objects.equals(Languages.name(language), localeCode)) {
                selectedLanguageField = language;
            }
        }
        adapter = new LanguagesAdapter();
        RecyclerView recyclerView = findViewById(R.id.recyclerView_languages);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private final class LanguagesAdapter extends RecyclerView.Adapter<ViewHolder> {
        @Override
        public int getItemCount() {
            // The row count is the array length and a position is used directly as an index, so
            // the array's order is the list's order.
            return Languages.values().length;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, parent, false);
            ViewHolder holder = new ViewHolder(itemView);
            // The listener is attached once, when the row is created rather than at each bind, so
            // a recycled row keeps a single listener; it receives the holder, not a fixed
            // position.
            itemView.setOnClickListener(new ActionClickListener(holder, LanguageActivity.this, 2));
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            int language = Languages.values()[position];
            String code = Languages.name(language);
            // Each language is named in itself; the system default follows the screen's language.
            if (code == null) {
                holder.label.setText(R.string.language_system_default);
            } else {
                // For example, the tag "fr" gives a Locale whose getDisplayName in that same
                // locale is "français", so each language is shown in its own words.
                Locale locale = Locale.forLanguageTag(code);
                holder.label.setText(locale.getDisplayName(locale));
            }
            // Only the matching row is checked, so moving the check after selectedLanguageField
            // changes needs the adapter to rebind.
            holder.label.setChecked(language == selectedLanguageField);
        }
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final CheckedTextView label;

        public ViewHolder(View itemView) {
            super(itemView);
            // The root of item_language must itself be a CheckedTextView, or this cast throws
            // ClassCastException.
            label = (CheckedTextView) itemView;
        }
    }
}
