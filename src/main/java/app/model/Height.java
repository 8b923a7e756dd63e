/*
 * A patient height as a float and a unit; format shows the formatted number, a space and the
 * localized unit label. HeightUnit has no equals of its own, so units compare by identity, and two
 * heights match only when they share the same unit object. Values are never converted, so 180 cm
 * and about 5.9 ft are unequal.
 */
package app.model;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import app.listeners.FormUtils;

import com.pelvanor.prescriptionmaker.R;

import kotlin.jvm.internal.Intrinsics;

final public class Height {

    public final float value;
    @NonNull
    public final HeightUnit unit;

    public Height(float value, @NonNull HeightUnit unit) {
        this.value = value;
        this.unit = unit;
    }

    @NonNull
    public final String format(@NonNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // For a value of 170.5 with the cm unit, this returns the formatted 170.5, a space and the
        // cm label. The decimal style comes from FormUtils.helpers.formatDecimal.
        return FormUtils.helpers.formatDecimal(context, this.value) + " " +
                context.getString(this.unit.labelRes);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Height)) {
            return false;
        }
        Height otherObject = (Height) other;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0. This matches
        // floatToIntBits in hashCode, so equal heights always hash alike. The unit check that
        // follows is an identity check.
        if (Float.compare(this.value, otherObject.value) != 0) {
            return false;
        } else if (!Intrinsics.areEqual(this.unit, otherObject.unit)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The raw bits of the float are combined with the unit's identity-based hash.
        int hash = Float.floatToIntBits(this.value);
        return hash * 31 + this.unit.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = (new StringBuilder()).append("Height(value=").append(this.value)
                .append(", unit=").append(this.unit).append(')');
        return builder.toString();
    }

    final static public class HeightUnit {

        @NonNull
        public final String symbol;
        @StringRes
        public final int labelRes;

        public HeightUnit(@NonNull final String symbol, @StringRes int labelRes) {
            this.symbol = symbol;
            this.labelRes = labelRes;
        }

        /**
         * Each entry pairs a short symbol with its label resource; reusing these instances is what
         * lets Height.equals match units.
         */
        final static public HeightUnit[] VALUES = new HeightUnit[]{new HeightUnit("cm",
                                                                                  R.string.cm
        ), new HeightUnit("ft", R.string.ft), new HeightUnit("in", R.string.in_)};
    }
}
