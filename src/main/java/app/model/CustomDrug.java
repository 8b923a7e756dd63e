/*
 * A prescription drug entered as free text. describe returns the stored text unchanged and does
 * not use the context, and equality, hashing and toString all rest on that one string.
 */
package app.model;

import android.content.Context;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

public final class CustomDrug extends Drug {

    @NonNull
    public final String drugText;

    /**
     * A null text is rejected by throwing before the field is set; an empty string is accepted and
     * describes as empty text.
     */
    public CustomDrug(@NonNull String drugText) {
        super();
        Intrinsics.checkNotNullParameter(drugText, "drugText");
        this.drugText = drugText;
    }

    @Override
    public String describe(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return drugText;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CustomDrug)) {
            return false;
        }
        CustomDrug otherObject = (CustomDrug) other;
        // Two custom drugs are equal only when their texts match exactly, including case and
        // spacing.
        if (!Intrinsics.areEqual(this.drugText, otherObject.drugText)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.drugText.hashCode();
    }

    public String toString() {
        StringBuilder builder = (new StringBuilder()).append("CustomDrug(drugText=").append(this.drugText).append(')');
        return builder.toString();
    }
}
