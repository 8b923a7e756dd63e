package com.pelvanor.prescriptionmaker.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.listeners.BaseActivity;
import billing.ProfilesManager;
import model.Profile;

/**
 * The profiles screen (menu_button_profiles), with the members its list listeners use. Waits for
 * its issue ([Profiles]); an empty screen until then.
 */
public final class ProfilesActivity extends BaseActivity {
    public ArrayList<Profile> profiles = new ArrayList<>();
    public ProfilesManager profilesManager;
    public long activeProfileId;

    public void reloadProfiles() {
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
