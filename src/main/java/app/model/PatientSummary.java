/*
 * A small record pairing a prescription date, a creation time in milliseconds and the patient
 * name. It does not override equals, so instances compare only by identity.
 */
package app.model;

import androidx.annotation.NonNull;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

public final class PatientSummary {

    @NonNull
    public final Calendar date;
    public final long createdAtMillis;
    @NonNull
    public final String patientName;

    public PatientSummary(@NonNull Calendar date, long createdAtMillis, @NonNull String patientName) {
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(patientName, "patientName");
        this.date = date;
        this.createdAtMillis = createdAtMillis;
        this.patientName = patientName;
    }
}
