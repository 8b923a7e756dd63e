/*
 * A structured drug entry whose describe method builds one printable line from its optional parts,
 * resolving labels and plurals through the given Context and formatting numbers with
 * FormUtils.helpers.formatDecimal. A null part is left out entirely, so the line shrinks without
 * doubled spaces. equals and hashCode cover all ten fields, so two entries match only when every
 * part agrees, with null matching null.
 */
package app.model;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.listeners.FormUtils;
import app.prescription2.DosageForm;
import app.prescription2.Dose;
import app.prescription2.Duration;
import app.prescription2.Frequency;
import app.prescription2.LocalizedOption;
import app.prescription2.Strength;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultDrug extends Drug {

    @NonNull
    public final String name;
    @Nullable
    public final Strength strength;
    @Nullable
    public final DosageForm preparation;
    @Nullable
    public final LocalizedOption route;
    @Nullable
    public final Dose dose;
    @Nullable
    public final LocalizedOption direction;
    @Nullable
    public final Frequency frequency;
    @Nullable
    public final Duration duration;
    @Nullable
    public final Integer totalQuantity;
    @NonNull
    public final String otherInstructions;

    /**
     * Only name and otherInstructions are checked for null. Every other part may be null, which
     * means it was not chosen, and a null totalQuantity leaves the count off the line.
     */
    public DefaultDrug(@NonNull String name, @Nullable Strength strength, @Nullable DosageForm preparation, @Nullable LocalizedOption route, @Nullable Dose dose, @Nullable LocalizedOption direction, @Nullable Frequency frequency, @Nullable Duration duration, @Nullable Integer totalQuantity, @NonNull String otherInstructions) {
        super();
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(otherInstructions, "otherInstructions");
        this.name = name;
        this.strength = strength;
        this.preparation = preparation;
        this.route = route;
        this.dose = dose;
        this.direction = direction;
        this.frequency = frequency;
        this.duration = duration;
        this.totalQuantity = totalQuantity;
        this.otherInstructions = otherInstructions;
    }

    @Override
    public String describe(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Parts go in a fixed order: form, name, strength, dose, route, direction, frequency,
        // duration, total. Each part after the name is preceded by one space, while the form label
        // carries its own trailing space because it comes before the name.
        StringBuilder stringBuilder = new StringBuilder();
        DosageForm dosageForm = this.preparation;
        if (dosageForm != null) {
            stringBuilder.append(context.getString(dosageForm.labelRes)).append(' ');
        }
        stringBuilder.append(this.name);
        Strength strength = this.strength;
        if (strength != null) {
            // A strength of 500 whose unit label reads mg appends " 500 mg", giving for example
            // "Paracetamol 500 mg" when no form is set.
            stringBuilder.append(' ').append(FormUtils.helpers.formatDecimal(context, strength.value)).append(' ').append(context.getString(strength.unit.labelRes));
        }

        Dose dose = this.dose;
        if (dose != null) {
            stringBuilder.append(' ').append(FormUtils.helpers.formatDecimal(context, dose.value)).append(' ').append(context.getString(dose.unit.labelRes));
        }

        LocalizedOption route = this.route;
        if (route != null) {
            stringBuilder.append(' ').append(context.getString(route.labelRes));
        }

        LocalizedOption direction = this.direction;
        if (direction != null) {
            stringBuilder.append(' ').append(context.getString(direction.labelRes));
        }

        Frequency freq = this.frequency;
        if (freq != null) {
            stringBuilder.append(' ').append(context.getString(freq.labelRes));
        }

        Duration dur = this.duration;
        if (dur != null) {
            // The plural form is chosen from the value cast to int, so a duration of 1.5 uses the
            // plural for 1 while the printed number stays 1.5.
            stringBuilder.append(' ').append(FormUtils.helpers.formatDecimal(context, dur.value)).append(' ').append(context.getResources().getQuantityString(dur.unit.pluralRes, (int) dur.value));
        }

        // The count is set off by " --- ", so a total of 10 adds " --- 10". A zero total is still
        // printed, because only null skips it.
        if (totalQuantity != null) {
            int total = totalQuantity;
            stringBuilder.append(" --- ").append(total);
        }

        // Other instructions are appended last, on a line of their own (see appendLine).
        FormUtils.helpers.appendLine(this.otherInstructions, stringBuilder);
        String result = stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "stringBuilder.toString()");
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DefaultDrug)) {
            return false;
        }

        DefaultDrug otherObject = (DefaultDrug) other;
        if (!Intrinsics.areEqual(this.name, otherObject.name)) {
            return false;
        } else if (!Intrinsics.areEqual(this.strength, otherObject.strength)) {
            return false;
        } else if (!Intrinsics.areEqual(this.preparation, otherObject.preparation)) {
            return false;
        } else if (!Intrinsics.areEqual(this.route, otherObject.route)) {
            return false;
        } else if (!Intrinsics.areEqual(this.dose, otherObject.dose)) {
            return false;
        } else if (!Intrinsics.areEqual(this.direction, otherObject.direction)) {
            return false;
        } else if (!Intrinsics.areEqual(this.frequency, otherObject.frequency)) {
            return false;
        } else if (!Intrinsics.areEqual(this.duration, otherObject.duration)) {
            return false;
        } else if (!Intrinsics.areEqual(this.totalQuantity, otherObject.totalQuantity)) {
            return false;
        } else if (!Intrinsics.areEqual(this.otherInstructions, otherObject.otherInstructions)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same ten fields, in the same order that equals compares them, using the usual
        // multiply-by-31 step. Each null part contributes 0, so equal entries always hash alike.
        int hash = this.name.hashCode();
        hash = hash * 31 + (this.strength == null ? 0 : this.strength.hashCode());
        hash = hash * 31 + (this.preparation == null ? 0 : this.preparation.hashCode());
        hash = hash * 31 + (this.route == null ? 0 : this.route.hashCode());
        hash = hash * 31 + (this.dose == null ? 0 : this.dose.hashCode());
        hash = hash * 31 + (this.direction == null ? 0 : this.direction.hashCode());
        hash = hash * 31 + (this.frequency == null ? 0 : this.frequency.hashCode());
        hash = hash * 31 + (this.duration == null ? 0 : this.duration.hashCode());
        hash = hash * 31 + (this.totalQuantity == null ? 0 : this.totalQuantity.hashCode());
        hash = hash * 31 + this.otherInstructions.hashCode();
        return hash;
    }

    public String toString() {
        StringBuilder builder = (new StringBuilder()).append("DefaultDrug(name=").append(this.name).append(", strength=").append(this.strength).append(", preparation=").append(this.preparation).append(", route=").append(this.route).append(", dose=").append(this.dose).append(", direction=").append(this.direction).append(", frequency=").append(this.frequency).append(", duration=").append(this.duration).append(", totalQuantity=").append(this.totalQuantity).append(", otherInstructions=").append(this.otherInstructions).append(')');
        return builder.toString();
    }
}
