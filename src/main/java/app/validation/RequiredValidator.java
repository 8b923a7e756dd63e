/*
 * Checks that an EditText is filled in. Empty text returns the required message built with the
 * field's hint, and anything else returns null. Only length zero counts as empty, so text made
 * only of spaces passes. combine casts its two arguments and passes them to invoke.
 */
package app.validation;

import android.content.Context;
import android.widget.EditText;

import androidx.annotation.NonNull;

import app.functions.BinaryFunction;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import com.pelvanor.prescriptionmaker.R;

public final class RequiredValidator extends Lambda implements BinaryFunction {
    public static final RequiredValidator INSTANCE = new RequiredValidator();

    public RequiredValidator() {
        super(2);
    }

    @Override
    public final Object combine(Object p1, Object p2) {
        return this.invoke((Context) p1, (EditText) p2);
    }

    public final String invoke(@NonNull Context context, @NonNull EditText editText) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(editText, "editText");
        boolean isEmpty = editText.getText().toString().length() == 0;
        return isEmpty ? context.getString(R.string.validator_required_string, editText.getHint()) : null;
    }
}
