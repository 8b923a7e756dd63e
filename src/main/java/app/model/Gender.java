/*
 * A fixed set of three gender choices, each pairing a stable key with a string resource that
 * getLabel resolves on demand.
 */
package app.model;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.pelvanor.prescriptionmaker.R;

import kotlin.jvm.internal.Intrinsics;

public final class Gender {
    
    @NonNull
    public final String name;
    @StringRes
    public final int labelRes;
    
    @NonNull
    public final String getLabel(@NonNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String label = context.getString(this.labelRes);
        Intrinsics.checkNotNullExpressionValue(label, "context.getString(stringRes)");
        return label;
    }
    
    public Gender(final String name, int stringRes) {
        this.name = name;
        this.labelRes = stringRes;
    }
    
    /**
     * Gender does not override equals, so two values match only when they are the same object,
     * such as the same entry of this array. PatientData equality relies on this.
     */
    final static public Gender[] VALUES =
            new Gender[]{new Gender("male", R.string.male), new Gender(
                    "female",
                    R.string.female
            ), new Gender("other", R.string.other)};
}
