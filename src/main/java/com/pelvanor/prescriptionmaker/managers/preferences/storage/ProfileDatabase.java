/*
 * Declares a Room database that exposes one DAO for profile records, which a subclass implements.
 * The DAO's abstract methods read, insert, delete and update profiles by id. Its default methods
 * are alternate names that forward unchanged, so a call through either name reaches the same
 * implementation.
 */
package com.pelvanor.prescriptionmaker.managers.preferences.storage;

import app.watermark.Attachment;
import androidx.room.RoomDatabase;
import model.CustomizationsUpdate;
import model.Profile;
import model.ProfileUpdate;

import java.util.List;

public abstract class ProfileDatabase extends RoomDatabase {
    public abstract ProfileDao profileDao();

    public interface ProfileDao {
        long insertProfile(Profile profile);

        Profile findProfile(long id);

        void deleteProfile(Profile profile);

        void updateWatermarks(long id, List<Attachment> watermarks);

        void updateLocaleCode(long id, String localeCode);

        List<Profile> getAllProfiles();

        void updateDoctorName(long id, String doctorName);

        void updateProfile(ProfileUpdate profile);

        void updateCustomizations(CustomizationsUpdate profile);

        /**
         * Each default passes its arguments on as they are and adds no checks of its own.
         */
        default void update(ProfileUpdate profile) {
            updateProfile(profile);
        }

        default void delete(Profile profile) {
            deleteProfile(profile);
        }

        default void updateName(long id, String doctorName) {
            updateDoctorName(id, doctorName);
        }

        default void updateLanguage(long id, String localeCode) {
            updateLocaleCode(id, localeCode);
        }
    }
}
