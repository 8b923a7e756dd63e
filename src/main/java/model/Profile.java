package model;

import java.util.List;

import app.model.DoctorProfile;
import app.prefs.Customizations;
import app.watermark.Attachment;

/**
 * A row of the profiles table: the doctor, the print customizations (null when none were saved),
 * the watermarks, the prescription bound to a temporary activation and the language of the app.
 */
public final class Profile {
    /**
     * Neither the constructor nor the copies set it, so it is 0 until assigned.
     */
    public long id;
    public final DoctorProfile doctorProfile;
    public final Customizations customizations;
    public final List<Attachment> attachments;
    public final Long tempActivationPrescriptionId;
    public final String localeCode;

    public Profile(DoctorProfile doctorProfile, Customizations customizations, List<Attachment> attachments,
            Long tempActivationPrescriptionId, String localeCode) {
        this.doctorProfile = doctorProfile;
        this.customizations = customizations;
        this.attachments = attachments;
        this.tempActivationPrescriptionId = tempActivationPrescriptionId;
        this.localeCode = localeCode;
    }

    /**
     * A copy with some values replaced; a set bit of keep (1 doctor, 2 customizations, 4
     * attachments, 8 activation, 16 locale) keeps the profile's own value. The id is not copied.
     */
    public static Profile copyWith(Profile profile, DoctorProfile doctorProfile, Customizations customizations,
            List<Attachment> attachments, String localeCode, int keep) {
        // The activation id always comes from the profile, whatever bit 8 says. For example, keep
        // 18 (2 and 16) keeps the customizations and locale and takes the new doctor and
        // attachments.
        return new Profile(
                (keep & 1) != 0 ? profile.doctorProfile : doctorProfile,
                (keep & 2) != 0 ? profile.customizations : customizations,
                (keep & 4) != 0 ? profile.attachments : attachments,
                profile.tempActivationPrescriptionId,
                (keep & 16) != 0 ? profile.localeCode : localeCode);
    }

    /**
     * Same as copyWith.
     */
    public static Profile copy(Profile profile, DoctorProfile doctorProfile, Customizations customizations,
            List<Attachment> attachments, String localeCode, int keep) {
        return copyWith(profile, doctorProfile, customizations, attachments, localeCode, keep);
    }
}
