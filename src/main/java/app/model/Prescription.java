/*
 * Bundles everything printed on one prescription: the date, the doctor and patient records, seven
 * free-text clinical sections, the ordered drug list and an int of flags. All of these take part
 * in equals, hashCode and toString, so two prescriptions match only when every section, every drug
 * in order and the flags agree. savedAt is the one mutable field and is left out of all three.
 */
package app.model;

import androidx.annotation.NonNull;

import java.util.Calendar;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class Prescription {

    @NonNull
    public final Calendar date;
    @NonNull
    public final DoctorProfile doctorProfile;
    @NonNull
    public final PatientData patientData;
    @NonNull
    public final String chiefComplaints;
    @NonNull
    public final String clinicalFeatures;
    @NonNull
    public final String examination;
    @NonNull
    public final String investigations;
    @NonNull
    public final String advice;
    @NonNull
    public final String notes;
    @NonNull
    public final String anythingElse;
    @NonNull
    public final List<Drug> drugs;
    public final int flags;
    /**
     * Set after construction and never compared or hashed. Updating it keeps a prescription equal
     * to a copy without it, and leaves its place in hash-based collections unchanged.
     */
    public long savedAt;

    /**
     * All reference arguments must be non-null. A failing check reports the patient argument under
     * the name patientPrescriptionData, not patientData.
     */
    public Prescription(@NonNull Calendar date,
                        @NonNull DoctorProfile doctorProfile,
                        @NonNull PatientData patientData,
                        @NonNull String chiefComplaints,
                        @NonNull String clinicalFeatures,
                        @NonNull String examination,
                        @NonNull String investigations,
                        @NonNull String advice,
                        @NonNull String notes,
                        @NonNull String anythingElse,
                        @NonNull List<? extends Drug> drugs,
                        int flags
    ) {
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(doctorProfile, "doctorProfile");
        Intrinsics.checkNotNullParameter(patientData, "patientPrescriptionData");
        Intrinsics.checkNotNullParameter(chiefComplaints, "chiefComplaints");
        Intrinsics.checkNotNullParameter(clinicalFeatures, "clinicalFeatures");
        Intrinsics.checkNotNullParameter(examination, "examination");
        Intrinsics.checkNotNullParameter(investigations, "investigations");
        Intrinsics.checkNotNullParameter(advice, "advice");
        Intrinsics.checkNotNullParameter(notes, "notes");
        Intrinsics.checkNotNullParameter(anythingElse, "anythingElse");
        Intrinsics.checkNotNullParameter(drugs, "drugs");
        this.date = date;
        this.doctorProfile = doctorProfile;
        this.patientData = patientData;
        this.chiefComplaints = chiefComplaints;
        this.clinicalFeatures = clinicalFeatures;
        this.examination = examination;
        this.investigations = investigations;
        this.advice = advice;
        this.notes = notes;
        this.anythingElse = anythingElse;
        // The list is kept as passed, not copied; the cast lets a list of any Drug subtype be held
        // as List<Drug>. Later changes made through the caller's list change this object's
        // equality and hash.
        this.drugs = (List<Drug>) drugs;
        this.flags = flags;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Prescription)) {
            return false;
        }

        // Fields are checked in declaration order. For the drug list, List equality compares drugs
        // pairwise in order using each drug's own equals, so the same drugs in a different order
        // do not match.
        Prescription otherObject = (Prescription) other;
        if (!Intrinsics.areEqual(this.date, otherObject.date)) {
            return false;
        } else if (!Intrinsics.areEqual(this.doctorProfile, otherObject.doctorProfile)) {
            return false;
        } else if (!Intrinsics.areEqual(this.patientData, otherObject.patientData)) {
            return false;
        } else if (!Intrinsics.areEqual(this.chiefComplaints, otherObject.chiefComplaints)) {
            return false;
        } else if (!Intrinsics.areEqual(this.clinicalFeatures, otherObject.clinicalFeatures)) {
            return false;
        } else if (!Intrinsics.areEqual(this.examination, otherObject.examination)) {
            return false;
        } else if (!Intrinsics.areEqual(this.investigations, otherObject.investigations)) {
            return false;
        } else if (!Intrinsics.areEqual(this.advice, otherObject.advice)) {
            return false;
        } else if (!Intrinsics.areEqual(this.notes, otherObject.notes)) {
            return false;
        } else if (!Intrinsics.areEqual(this.anythingElse, otherObject.anythingElse)) {
            return false;
        } else if (!Intrinsics.areEqual(this.drugs, otherObject.drugs)) {
            return false;
        } else {
            // Flags are compared as a plain int, so any differing bit makes the prescriptions
            // unequal.
            return this.flags == otherObject.flags;
        }
    }

    @Override
    public int hashCode() {
        int hash = this.date.hashCode();
        hash = hash * 31 + this.doctorProfile.hashCode();
        hash = hash * 31 + this.patientData.hashCode();
        hash = hash * 31 + this.chiefComplaints.hashCode();
        hash = hash * 31 + this.clinicalFeatures.hashCode();
        hash = hash * 31 + this.examination.hashCode();
        hash = hash * 31 + this.investigations.hashCode();
        hash = hash * 31 + this.advice.hashCode();
        hash = hash * 31 + this.notes.hashCode();
        hash = hash * 31 + this.anythingElse.hashCode();
        hash = hash * 31 + this.drugs.hashCode();
        // The flags int is added last as it stands; it needs no null handling.
        return hash * 31 + this.flags;
    }

    @Override
    public String toString() {
        StringBuilder builder = (new StringBuilder()).append("Prescription(date=").append(this.date).append(", doctorProfile=").append(this.doctorProfile).append(", patientPrescriptionData=").append(this.patientData).append(", chiefComplaints=").append(this.chiefComplaints).append(", clinicalFeatures=").append(this.clinicalFeatures).append(", examination=").append(this.examination).append(", investigations=").append(this.investigations).append(", advice=").append(this.advice).append(", notes=").append(this.notes).append(", anythingElse=").append(this.anythingElse).append(", drugs=").append(this.drugs).append(", flags=").append(this.flags).append(')');
        return builder.toString();
    }
}
