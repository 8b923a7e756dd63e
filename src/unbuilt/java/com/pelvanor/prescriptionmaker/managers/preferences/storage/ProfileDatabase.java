package com.pelvanor.prescriptionmaker.managers.preferences.storage;

import attachments.Attachment;
import d1.n_2;
import models.ActivationUpdate;
import models.Profile;
import models.ProfileUpdate;

import java.util.List;

/**
 * Abstract database for stored profiles. The subclass implements it and supplies the DAO below.
 */
public abstract class ProfileDatabase extends n_2 {
    public abstract ProfileDao profileDao();

    /**
     * Data access operations on the profiles table. Each updater writes the given values for the
     * profile identified by its id.
     */
    public interface ProfileDao {
        long insertProfile(Profile profile);

        Profile findProfile(long id);

        void updateActivation(ActivationUpdate activationUpdate);

        void updateWatermarks(long id, String watermarks);

        void updateLocaleCode(long id, String localeCode);

        List<Profile> getAllProfiles();

        void updateItems(long id, List<Attachment> attachments);

        void updateProfile(Profile profile);

        void insertCustomizations(ProfileUpdate profileUpdate);
    }
}
