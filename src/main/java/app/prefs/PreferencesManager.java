/*
 * Holds process-wide preferences state, created lazily under a lock, and uses purchase state to
 * decide which print customizations apply. The constructor gets or creates the shared
 * PlayStorePurchaseManager and builds default Customizations from the accent color. It seeds those
 * defaults into the data store for premium users, then runs a one-time migration gated on
 * "PreferencesVersion". After that, the methods read and write the current doctor profile through
 * the DataStore dao and keep its cachedProfile in step. resolveCustomizations hands out
 * profile-specific settings only to premium users.
 */
package app.prefs;

import android.content.Context;
import androidx.core.content.ContextCompat;

import com.pelvanor.prescriptionmaker.R;

import billing.PlayStorePurchaseManager;
import app.data.DataStore;
import model.Profile;
import model.ProfileUpdate;
import kotlin.jvm.internal.Intrinsics;
import languages.LanguagesManager;
import app.model.DoctorProfile;

public final class PreferencesManager {
    public final DataStore dataStore;
    public final PlayStorePurchaseManager settings;
    /**
     * Defaults with logo on, profile at bottom on, time off, profile repeated at top on, the
     * accent color as line color and layout "default". They are returned whenever the profile has
     * none or the user is not premium.
     */
    public final Customizations customizations;

    /**
     * Read and written only inside synchronized (lock) in Companion.getInstance.
     */
    public static PreferencesManager instance;
    public static final Companion Companion = new Companion();
    public static final Object lock = new Object();

    public PreferencesManager(Context context) {
        dataStore = DataStore.Companion.getInstance(context);
        PlayStorePurchaseManager purchaseManager;
        // Uses PlayStorePurchaseManager's own lock and singleton field, the same way UsageTracker
        // does, so both share one purchase manager built from the application context.
        synchronized (PlayStorePurchaseManager.lock) {
            if (PlayStorePurchaseManager.instance == null) {
                Context applicationContext = context.getApplicationContext();
                PlayStorePurchaseManager.instance = new PlayStorePurchaseManager(applicationContext);
            }

            purchaseManager = PlayStorePurchaseManager.instance;
            if (purchaseManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("instance");
                throw null;
            }
        }

        settings = purchaseManager;
        this.customizations = new Customizations(
            true,
            true,
            false,
            true,
            ContextCompat.getColor(context, R.color.colorAccent),
            "default"
        );

        // The condition is also true when there is no current profile at all, because the ternary
        // turns a null profile into null; setCustomizations is called in that case too.
        if (settings.isPremium()) {
            Profile profile = dataStore.getCurrentProfile();
            if ((profile != null ? profile.customizations : null) == null) {
                dataStore.setCustomizations(customizations);
            }
        }

        // One-time upgrade: prefix the stored doctor name with the localized title.
        if (dataStore.preferences.getInt("PreferencesVersion", 0) == 0) {
            // With no profile the rename is skipped, but the version is still set to 1 below, so
            // profiles created later are never given the prefix by this step.
            if (dataStore.hasProfile()) {
                StringBuilder builder = new StringBuilder(
                    LanguagesManager.Companion.localizedContext(context).getString(R.string.dr_prefix) + ' '
                );
                Profile currentProfile = dataStore.getCurrentProfile();
                Intrinsics.checkNotNull(currentProfile);
                // The new name is the localized prefix string, one space, then the old name; it is
                // written to the database row before the cached copy is touched.
                String profileName = builder.append(currentProfile.doctorProfile.name).toString();
                long profileId = dataStore.getCurrentProfileId();
                dataStore.dao.updateName(profileId, profileName);
                // Rebuilds the in-memory copy with the new name so it does not go on holding the
                // old one. copyWith's result gets the cached id copied back explicitly.
                Profile cachedProfile = dataStore.cachedProfile;
                if (cachedProfile != null) {
                    DoctorProfile oldProfile = cachedProfile.doctorProfile;
                    DoctorProfile renamedProfile = new DoctorProfile(
                        profileName,
                        oldProfile.qualification,
                        oldProfile.address,
                        oldProfile.registrationNo,
                        oldProfile.mobileNo,
                        oldProfile.hospitalName,
                        oldProfile.otherDetails
                    );
                    Profile updatedProfile = Profile.copyWith(cachedProfile, renamedProfile, null, null, null, 30);
                    updatedProfile.id = cachedProfile.id;
                    dataStore.cachedProfile = updatedProfile;
                }
            }

            // Setting the version to 1 stops this block from running on any later construction;
            // apply() persists asynchronously.
            dataStore.preferences.edit().putInt("PreferencesVersion", 1).apply();
        }
    }

    public static final class Companion {
        /**
         * Construction, including the constructor's database writes and migration, happens inside
         * the lock, so concurrent first callers cannot run it twice. The application context is
         * passed so the long-lived instance does not keep the caller's context.
         */
        public PreferencesManager getInstance(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            synchronized (lock) {
                if (instance == null) {
                    PreferencesManager manager = new PreferencesManager(
                        context.getApplicationContext()
                    );

                    instance = manager;
                }

                PreferencesManager manager = instance;
                if (manager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("preferencesManager");
                    throw null;
                }

                return manager;
            }
        }
    }

    public static PreferencesManager getInstance(Context context) {
        return Companion.getInstance(context);
    }

    public DoctorProfile doctorProfile() {
        return getDoctorProfile();
    }

    /**
     * Throws NullPointerException when there is no current profile, so callers must make sure one
     * exists, for example through saveDoctorProfile.
     */
    public DoctorProfile getDoctorProfile() {
        Profile profile = dataStore.getCurrentProfile();
        Intrinsics.checkNotNull(profile);
        return profile.doctorProfile;
    }

    /**
     * Updates the current profile's row and its cached copy when a profile exists; otherwise it
     * adds the given profile as a new one.
     */
    public void saveDoctorProfile(DoctorProfile profile) {
        DataStore store = dataStore;
        if (store.hasProfile()) {
            long profileId = store.getCurrentProfileId();
            store.dao.update(new ProfileUpdate(profileId, profile));
            Profile cachedProfile = store.cachedProfile;
            if (cachedProfile != null) {
                Profile updatedProfile = Profile.copyWith(cachedProfile, profile, null, null, null, 30);
                updatedProfile.id = cachedProfile.id;
                store.cachedProfile = updatedProfile;
            }
        } else {
            store.addProfile(profile);
        }
    }

    /**
     * Falls back to the defaults when there is no current profile or the profile stores no
     * customizations.
     */
    public Customizations getCustomizations() {
        Profile profile = dataStore.getCurrentProfile();
        if (profile != null) {
            Customizations profileCustomizations = profile.customizations;
            if (profileCustomizations != null) {
                return profileCustomizations;
            }
        }

        return customizations;
    }

    /**
     * Non-premium users always get the defaults, even if their profile has stored customizations.
     */
    public Customizations resolveCustomizations() {
        return settings.isPremium() ? getCustomizations() : customizations;
    }
}
