/*
 * An immutable record of the patient details printed on a prescription. The free-text fields are
 * required strings, while date of birth, gender, height and weight may be null when not given. Age
 * is kept as its own text and is not derived from dateOfBirth, so the two can disagree. equals and
 * hashCode cover all nine fields.
 */
package app.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

public final class PatientData {

    @NonNull
    public final String name;
    @Nullable
    public final Calendar dateOfBirth;
    @NonNull
    public final String age;
    @Nullable
    public final Gender gender;
    @NonNull
    public final String address;
    @NonNull
    public final String mobileNo;
    @Nullable
    public final Height height;
    @Nullable
    public final Weight weight;
    @NonNull
    public final String diagnosis;

    /**
     * Only the five string fields are null-checked. The Calendar is stored as the reference passed
     * in, so changing it later alters this record's equality and hash.
     */
    public PatientData(
            @NonNull String name,
            @Nullable Calendar dateOfBirth,
            @NonNull String age,
            @Nullable Gender gender,
            @NonNull String address,
            @NonNull String mobileNo,
            @Nullable Height height,
            @Nullable Weight weight,
            @NonNull String diagnosis
    ) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(age, "age");
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(mobileNo, "mobileNo");
        Intrinsics.checkNotNullParameter(diagnosis, "diagnosis");
        this.name = name;
        this.dateOfBirth = dateOfBirth;
        this.age = age;
        this.gender = gender;
        this.address = address;
        this.mobileNo = mobileNo;
        this.height = height;
        this.weight = weight;
        this.diagnosis = diagnosis;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PatientData)) {
            return false;
        }

        // Calendar equality includes the exact instant and settings such as the time zone, so two
        // records with the same birth day but different times of day differ. Gender compares by
        // identity, while Height and Weight compare by value and by unit identity.
        PatientData otherObject = (PatientData) other;
        if (!Intrinsics.areEqual(this.name, otherObject.name)) {
            return false;
        } else if (!Intrinsics.areEqual(this.dateOfBirth, otherObject.dateOfBirth)) {
            return false;
        } else if (!Intrinsics.areEqual(this.age, otherObject.age)) {
            return false;
        } else if (!Intrinsics.areEqual(this.gender, otherObject.gender)) {
            return false;
        } else if (!Intrinsics.areEqual(this.address, otherObject.address)) {
            return false;
        } else if (!Intrinsics.areEqual(this.mobileNo, otherObject.mobileNo)) {
            return false;
        } else if (!Intrinsics.areEqual(this.height, otherObject.height)) {
            return false;
        } else if (!Intrinsics.areEqual(this.weight, otherObject.weight)) {
            return false;
        } else if (!Intrinsics.areEqual(this.diagnosis, otherObject.diagnosis)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields in the same order as equals, with each null optional field adding
        // 0.
        int hash = this.name.hashCode();
        hash = hash * 31 + (this.dateOfBirth == null ? 0 : this.dateOfBirth.hashCode());
        hash = hash * 31 + this.age.hashCode();
        hash = hash * 31 + (this.gender == null ? 0 : this.gender.hashCode());
        hash = hash * 31 + this.address.hashCode();
        hash = hash * 31 + this.mobileNo.hashCode();
        hash = hash * 31 + (this.height == null ? 0 : this.height.hashCode());
        hash = hash * 31 + (this.weight == null ? 0 : this.weight.hashCode());
        hash = hash * 31 + this.diagnosis.hashCode();
        return hash;
    }

    @Override
    public String toString() {
        // The output is labelled PatientPrescriptionData and prints dateOfBirth under the name
        // dob, so searches of logged text must use those names.
        StringBuilder builder = (new StringBuilder()).append("PatientPrescriptionData(name=").append(this.name).append(", dob=").append(this.dateOfBirth).append(", age=").append(this.age).append(", gender=").append(this.gender).append(", address=").append(this.address).append(", mobileNo=").append(this.mobileNo).append(", height=").append(this.height).append(", weight=").append(this.weight).append(", diagnosis=").append(this.diagnosis).append(')');
        return builder.toString();
    }
}
