/*
 * Requires a unit once a number is typed. When the text is non-empty and the spinner is at
 * position 0, it returns the unit-not-specified message built with the field's hint; otherwise it
 * returns null. So "5" at position 0 fails, "5" at position 2 passes, and empty text passes at any
 * position. combine casts its three arguments and passes them to invoke.
 */
package app.validation;

import android.content.Context;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;

import app.functions.TernaryFunction;
import kotlin.jvm.internal.Lambda;

import com.pelvanor.prescriptionmaker.R;

public final class UnitSpinnerValidator extends Lambda implements TernaryFunction {
    public static final UnitSpinnerValidator INSTANCE = new UnitSpinnerValidator();

    public UnitSpinnerValidator() {
        super(3);
    }

    public final String invoke(@NonNull Context context, @NonNull EditText editText, @NonNull Spinner unitField) {
        boolean hasText = editText.getText().toString().length() > 0;
        boolean unitMissing = false;
        if (hasText && unitField.getSelectedItemPosition() == 0) {
            unitMissing = true;
        }
        String value = null;
        if (unitMissing) {
            CharSequence hint = editText.getHint();
            value = context.getString(R.string.validator_unit_not_specified, hint);
        }
        return value;
    }

    @Override
    public Object combine(final Object p1, final Object p2, final Object p3) {
        return this.invoke((Context) p1, (EditText) p2, (Spinner) p3);
    }
}
