/*
 * A patient weight as a float and a unit, kilograms or pounds in WeightUnit.VALUES. format yields
 * the formatted number, a space and the localized unit label. Values are never converted, so 70 kg
 * and roughly 154 lb are different weights under equals.
 */
package app.model;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import app.listeners.FormUtils;

import com.pelvanor.prescriptionmaker.R;

import kotlin.jvm.internal.Intrinsics;

public final class Weight {

    public final float value;
    @NonNull
    public final WeightUnit unit;

    public Weight(float value, @NonNull WeightUnit unit) {
        super();
        this.value = value;
        this.unit = unit;
    }

    @NonNull
    public final String format(@NonNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // For 70 with the kg unit, this returns the formatted 70, a space and the kg label.
        return FormUtils.helpers.formatDecimal(context, this.value) + " " +
                context.getString(this.unit.labelRes);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Weight)) {
            return false;
        }
        Weight otherObject = (Weight) other;
        // Float.compare makes NaN equal to itself and keeps 0.0 apart from -0.0, in step with
        // floatToIntBits in hashCode. The unit check that follows uses identity, because
        // WeightUnit has no equals override.
        if (Float.compare(this.value, otherObject.value) != 0) {
            return false;
        } else if (!Intrinsics.areEqual(this.unit, otherObject.unit)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = Float.floatToIntBits(this.value);
        return hash * 31 + this.unit.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = (new StringBuilder()).append("Weight(value=").append(this.value)
                .append(", unit=").append(this.unit).append(')');
        return builder.toString();
    }

    final static public class WeightUnit {

        @NonNull
        public final String symbol;
        @StringRes
        public final int labelRes;

        public WeightUnit(@NonNull String symbol, @StringRes int labelRes) {
            this.symbol = symbol;
            this.labelRes = labelRes;
        }

        /**
         * A newly built WeightUnit with the same symbol would not equal these entries, so weights
         * compare equal only when they reuse the entries from this array.
         */
        final static public WeightUnit[] VALUES = new WeightUnit[]
                {new WeightUnit("kg", R.string.kg), new WeightUnit(
                        "lb",
                        R.string.lb
                )};
    }
}
