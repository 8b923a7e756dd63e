package app.data;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.room.Room;

import com.pelvanor.prescriptionmaker.managers.preferences.storage.ProfileDatabase;

import app.model.DoctorProfile;
import app.prefs.Customizations;
import model.CustomizationsUpdate;
import model.Profile;

/**
 * Process-wide store of the doctor profiles: the profiles database, the app's SharedPreferences
 * and the current profile (its id kept in the preferences, the row cached).
 */
public final class DataStore {
    /** Preference key of the current profile's id. */
    public static final String CURRENT_PROFILE_ID = "CurrentProfileId";
    /** Preference key of the profile whose prescriptions are kept in the app database. */
    public static final String MAIN_PROFILE_ID = "AppDbPrescriptionsProfileId";

    /**
     * Two names for the same factory object; lock guards the creation of instance.
     */
    public static final SessionStoreFactory factory = new SessionStoreFactory();
    public static final SessionStoreFactory Companion = factory;
    public static final Object lock = new Object();
    public static DataStore instance;

    public final SharedPreferences preferences;
    public final ProfileDatabase.ProfileDao dao;
    public Profile cachedProfile;

    public static final class SessionStoreFactory {
        /**
         * Locked so concurrent first calls build a single DataStore; the application context is
         * kept, so no screen is held by it.
         */
        public static DataStore getInstance(Context context) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new DataStore(context.getApplicationContext());
                }
                return instance;
            }
        }
    }

    public DataStore(Context context) {
        preferences = context.getSharedPreferences("prescription_maker_preferences", Context.MODE_PRIVATE);
        // Screens read the current profile on the main thread.
        ProfileDatabase database = Room.databaseBuilder(context, ProfileDatabase.class, "prescription_maker_profiles")
                .allowMainThreadQueries()
                .build();
        dao = database.profileDao();
    }

    public long getCurrentProfileId() {
        // 0 when no profile has been made current yet.
        return preferences.getLong(CURRENT_PROFILE_ID, 0);
    }

    public long getProfileId() {
        return getCurrentProfileId();
    }

    public long getActiveProfileId() {
        return getCurrentProfileId();
    }

    public long getSessionId() {
        return getCurrentProfileId();
    }

    /**
     * The profile that owns the prescriptions of the app database, or null when none does.
     */
    public Long getMainSessionId() {
        // contains is checked first because getLong alone cannot tell an absent key from a stored
        // 0.
        return preferences.contains(MAIN_PROFILE_ID) ? preferences.getLong(MAIN_PROFILE_ID, 0) : null;
    }

    /**
     * Makes another profile the current one; its row is read on the next getCurrentProfile.
     */
    public void setCurrentProfileId(long id) {
        preferences.edit().putLong(CURRENT_PROFILE_ID, id).apply();
    }

    public Profile getCurrentProfile() {
        long id = getCurrentProfileId();
        Profile profile = cachedProfile;
        // The cache is reused only while the current id still matches; a null row is not
        // remembered, so the next call queries again.
        if (profile == null || profile.id != id) {
            profile = dao.findProfile(id);
            cachedProfile = profile;
        }
        return profile;
    }

    public Profile getProfile() {
        return getCurrentProfile();
    }

    public boolean hasProfile() {
        return getCurrentProfile() != null;
    }

    /**
     * Stores a new profile and makes it the current one. The first profile takes over the
     * prescriptions of the app database, those an older version of the app saved there.
     */
    public void addProfile(DoctorProfile doctorProfile) {
        // Read before the insert; after it the list would never be empty.
        boolean first = dao.getAllProfiles().isEmpty();
        Profile profile = new Profile(doctorProfile, null, null, null, null);
        profile.id = dao.insertProfile(profile);
        SharedPreferences.Editor editor = preferences.edit();
        if (first && !preferences.contains(MAIN_PROFILE_ID)) {
            editor.putLong(MAIN_PROFILE_ID, profile.id);
        }
        // Both keys go out in one edit, so they are written together.
        editor.putLong(CURRENT_PROFILE_ID, profile.id).apply();
        cachedProfile = profile;
    }

    public void setCustomizations(Customizations customizations) {
        long id = getCurrentProfileId();
        dao.updateCustomizations(new CustomizationsUpdate(id, customizations));
        Profile profile = cachedProfile;
        // A cached row of another profile is left alone; getCurrentProfile rereads it on the id
        // mismatch.
        if (profile != null && profile.id == id) {
            Profile updated = Profile.copyWith(profile, null, customizations, null, null, 29);
            // The id is set on the copy so the id check in getCurrentProfile keeps matching it.
            updated.id = id;
            cachedProfile = updated;
        }
    }
}
