/*
 * Shows all stored profiles from profilesManager.store.dao. onResume reloads them, so a profile
 * added in InitActivity's new-profile form appears on return. Each row compares its profile's id
 * with activeProfileId, which is read in the same reload, to show the active mark and hide the
 * delete button. Row taps go to ClickListener kind 2 and delete taps go to ActionClickListener
 * kind 5; both receive the holder and this activity. onCreate also records once, in UsageTracker,
 * that the screen was seen.
 */
package com.pelvanor.prescriptionmaker.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvanor.prescriptionmaker.InitActivity;
import com.pelvanor.prescriptionmaker.R;

import java.util.ArrayList;

import app.listeners.ActionClickListener;
import app.listeners.BaseActivity;
import app.listeners.ClickListener;
import app.prefs.UsageTracker;
import billing.ProfilesManager;
import model.Profile;

/**
 * The doctor profiles, the active one marked. A tap makes a profile the active one (ClickListener),
 * its delete button asks to delete it (ActionClickListener, then DialogActionClickListener); the active
 * profile offers no delete. The add button opens the profile form for a new profile.
 */
public final class ProfilesActivity extends BaseActivity {
    public ArrayList<Profile> profiles;
    public ProfilesManager profilesManager;
    public long activeProfileId;
    /**
     * The adapter exists from construction, before any reload, so it must cope with profiles being
     * null until the first onResume.
     */
    public final ProfilesAdapter adapter = new ProfilesAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profiles);
        setHomeUpEnabled(true);
        setTitle(R.string.menu_profiles);
        profilesManager = ProfilesManager.get(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView_profiles);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // MODE_NEW_PROFILE makes InitActivity save the form as an extra profile, set it as the
        // active one and finish back here, where onResume relists.
        findViewById(R.id.button_add_profile).setOnClickListener(view -> startActivity(
                new Intent(this, InitActivity.class).putExtra(InitActivity.EXTRA_MODE, InitActivity.MODE_NEW_PROFILE)));
        // The main menu's red dot on Profiles shows until this screen has been seen.
        UsageTracker usageTracker = UsageTracker.get(this);
        // A missing key reads as 0, so the first visit writes 1 and calls onChanged so listeners
        // can update the menu; later visits find 1 and skip both steps.
        if (usageTracker.preferences.sharedPreferences.getInt("usage.screenProfilesVersionSeen", 0) != 1) {
            usageTracker.preferences.sharedPreferences.edit().putInt("usage.screenProfilesVersionSeen", 1).apply();
            usageTracker.changeListener.onChanged();
        }
    }

    /** Reads the list again when the screen shows, so a profile added in the form is listed. */
    @Override
    protected void onResume() {
        super.onResume();
        reloadProfiles();
    }

    public void reloadProfiles() {
        // A fresh list is copied on every reload, and notifyDataSetChanged rebinds all rows,
        // because the active profile or the set of profiles may both have changed.
        profiles = new ArrayList<>(profilesManager.store.dao.getAllProfiles());
        activeProfileId = profilesManager.getActiveProfileId();
        adapter.notifyDataSetChanged();
    }

    public final class ProfilesAdapter extends RecyclerView.Adapter<ViewHolder> {
        @Override
        public int getItemCount() {
            // Zero rows until onResume has loaded the list for the first time.
            return profiles == null ? 0 : profiles.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profile, parent, false);
            ViewHolder holder = new ViewHolder(itemView);
            itemView.setOnClickListener(new ClickListener(holder, ProfilesActivity.this, 2));
            // As with the row itself, the delete listener is set once per holder and gets the
            // holder rather than a position.
            holder.deleteButton.setOnClickListener(new ActionClickListener(holder, ProfilesActivity.this, 5));
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            Profile profile = profiles.get(position);
            // The active profile is found by comparing long ids, not by list position.
            boolean active = profile.id == activeProfileId;
            holder.name.setText(profile.doctorProfile.name);
            holder.activeMark.setVisibility(active ? View.VISIBLE : View.GONE);
            // The delete button is always the opposite of the active mark, so the active profile
            // can never be deleted from this list.
            holder.deleteButton.setVisibility(active ? View.GONE : View.VISIBLE);
        }
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView activeMark;
        public final View deleteButton;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.textView_profile_name);
            activeMark = itemView.findViewById(R.id.textView_profile_active);
            deleteButton = itemView.findViewById(R.id.button_delete_profile);
        }
    }
}
