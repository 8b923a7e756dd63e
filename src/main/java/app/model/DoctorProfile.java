/*
 * Holds the prescribing doctor's details as seven required strings. It supplies two ready-made
 * texts for printing: the registration line, built from a string resource, and the address
 * flattened onto one line. equals and hashCode cover all seven fields, so changing any detail
 * gives a different profile.
 */
package app.model;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pelvanor.prescriptionmaker.R;

import kotlin.jvm.internal.Intrinsics;

public final class DoctorProfile {

    @NonNull
    public final String name;
    @NonNull
    public final String qualification;
    @NonNull
    public final String address;
    @NonNull
    public final String registrationNo;
    @NonNull
    public final String mobileNo;
    @NonNull
    public final String hospitalName;
    @NonNull
    public final String otherDetails;

    /**
     * Every argument must be non-null. Blank strings are allowed, so a missing detail is expressed
     * as empty text rather than null.
     */
    public DoctorProfile(@NonNull String name, @NonNull String qualification, @NonNull String address, @NonNull String registrationNo, @NonNull String mobileNo, @NonNull String hospitalName, @NonNull String otherDetails) {
        super();
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(qualification, "qualification");
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(registrationNo, "registrationNo");
        Intrinsics.checkNotNullParameter(mobileNo, "mobileNo");
        Intrinsics.checkNotNullParameter(hospitalName, "hospitalName");
        Intrinsics.checkNotNullParameter(otherDetails, "otherDetails");
        this.name = name;
        this.qualification = qualification;
        this.address = address;
        this.registrationNo = registrationNo;
        this.mobileNo = mobileNo;
        this.hospitalName = hospitalName;
        this.otherDetails = otherDetails;
    }

    @NonNull
    public String getRegistrationText(@NonNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The registration number is passed as a format argument to the reg_no_val resource, so
        // the wording around it and its position come from the localized string.
        String result = context.getString(R.string.reg_no_val, this.registrationNo);
        Intrinsics.checkNotNullExpressionValue(result, "context.getString(R.stri…g_no_val, registrationNo)");
        return result;
    }

    // The address with line breaks replaced by spaces.
    @NonNull
    public String flattenAddress() {
        // Walks the address one character at a time, turning each line feed or carriage return
        // into a space and copying everything else. A "\r\n" pair therefore becomes two spaces:
        // "Ward 4\r\nCity" gives "Ward 4  City". Spaces are neither trimmed nor collapsed.
        StringBuilder stringBuilder = new StringBuilder();
        CharSequence charSequence = this.address;
        int i = 0;

        for(int length = charSequence.length(); i < length; ++i) {
            char character = charSequence.charAt(i);
            if (character == '\n' || character == '\r' || character == '\r') {
                character = ' ';
            }

            stringBuilder.append(character);
        }

        String result = stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "stringBuilder.toString()");
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DoctorProfile)) {
            return false;
        }

        DoctorProfile otherObject = (DoctorProfile) other;
        if (!Intrinsics.areEqual(this.name, otherObject.name)) {
            return false;
        } else if (!Intrinsics.areEqual(this.qualification, otherObject.qualification)) {
            return false;
        } else if (!Intrinsics.areEqual(this.address, otherObject.address)) {
            return false;
        } else if (!Intrinsics.areEqual(this.registrationNo, otherObject.registrationNo)) {
            return false;
        } else if (!Intrinsics.areEqual(this.mobileNo, otherObject.mobileNo)) {
            return false;
        } else if (!Intrinsics.areEqual(this.hospitalName, otherObject.hospitalName)) {
            return false;
        } else if (!Intrinsics.areEqual(this.otherDetails, otherObject.otherDetails)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the seven field hashes with the multiply-by-31 step, in the same order that
        // equals checks them, which keeps the two consistent.
        int hash = this.name.hashCode();
        hash = hash * 31 + this.qualification.hashCode();
        hash = hash * 31 + this.address.hashCode();
        hash = hash * 31 + this.registrationNo.hashCode();
        hash = hash * 31 + this.mobileNo.hashCode();
        hash = hash * 31 + this.hospitalName.hashCode();
        hash = hash * 31 + this.otherDetails.hashCode();
        return hash;
    }

    public String toString() {
        StringBuilder builder = (new StringBuilder()).append("DoctorProfile(name=").append(this.name).append(", qualification=").append(this.qualification).append(", address=").append(this.address).append(", registrationNo=").append(this.registrationNo).append(", mobileNo=").append(this.mobileNo).append(", hospitalName=").append(this.hospitalName).append(", otherDetails=").append(this.otherDetails).append(')');
        return builder.toString();
    }
}
