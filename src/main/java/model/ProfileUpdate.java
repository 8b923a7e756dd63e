package model;

import app.model.DoctorProfile;

/**
 * The doctor columns of one profile row, for an update by id.
 */
public final class ProfileUpdate {
    public final long id;
    /**
     * Both values are held as given, not copied.
     */
    public final DoctorProfile doctorProfile;

    public ProfileUpdate(long id, DoctorProfile doctorProfile) {
        this.id = id;
        this.doctorProfile = doctorProfile;
    }
}
