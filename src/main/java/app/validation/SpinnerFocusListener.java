/*
 * Focus listener for the unit half of a text-and-unit pair, the counterpart to
 * EditTextFocusListener. When the spinner loses focus and the paired text field is alive but not
 * focused, it marks the shared LostFocusTracker and validates the pair. If focus went to the text
 * field, validation waits for that field's own focus loss, and gaining focus does nothing.
 */
package app.validation;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

public final class SpinnerFocusListener implements View.OnFocusChangeListener {
    public final MultiFieldValidator.ValidatedFieldGroup fieldHolder;
    public final LostFocusTracker focusTracker;
    public final MultiFieldValidator validator;

    public SpinnerFocusListener(MultiFieldValidator.ValidatedFieldGroup fieldHolder, LostFocusTracker focusTracker, MultiFieldValidator validator) {
        this.fieldHolder = fieldHolder;
        this.focusTracker = focusTracker;
        this.validator = validator;
    }

    public void onFocusChange(@NonNull final View view, boolean hasFocus) {
        MultiFieldValidator.ValidatedFieldGroup vv = fieldHolder;
        final LostFocusTracker lostFocusTracker = focusTracker;
        final MultiFieldValidator fieldValidator = validator;
        // Fails fast if any constructor argument was null.
        Intrinsics.checkNotNullParameter(vv, "$vv");
        Intrinsics.checkNotNullParameter(lostFocusTracker, "$lostFocusTracker");
        Intrinsics.checkNotNullParameter(fieldValidator, "this$0");
        if (view instanceof Spinner && !hasFocus) {
            final EditText editText = (EditText)vv.editText.get();
            boolean hasEditText = editText != null;
            if (hasEditText && !editText.hasFocus()) {
                lostFocusTracker.lostFocus = true;
                fieldValidator.validateField(vv);
            }

        }
    }
}
