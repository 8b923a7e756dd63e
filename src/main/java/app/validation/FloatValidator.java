/*
 * Checks the number half of a text-and-unit pair. Empty text passes, and any other text must parse
 * with Kotlin's toFloatOrNull. So "1.5" and "" give null, while "abc" gives the invalid-float
 * message built with the field's hint. combine casts its three arguments and passes them to
 * invoke.
 */
package app.validation;

import android.content.Context;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;

import app.functions.TernaryFunction;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import com.pelvanor.prescriptionmaker.R;

public final class FloatValidator extends Lambda implements TernaryFunction {
    public static final FloatValidator INSTANCE = new FloatValidator();

    public FloatValidator() {
        super(3);
    }

    public final String invoke(@NonNull Context context, @NonNull EditText editText, @NonNull Spinner unitField) {
        String text = editText.getText().toString();
        if (text.length() > 0 && StringsKt.toFloatOrNull(text) == null) {
            return context.getString(R.string.validator_invalid_float, new Object[]{editText.getHint()});
        }
        return null;
    }

    @Override
    public Object combine(@NonNull final Object p1, @NonNull final Object p2, @NonNull final Object p3) {
        return this.invoke((Context) p1, (EditText) p2, (Spinner) p3);
    }
}
