/*
 * Focus listener for the text half of a text-and-unit field pair. It shares a LostFocusTracker
 * with that pair's SpinnerFocusListener. Validation runs when focus leaves the pair, and after
 * that first loss each return to the text field attaches a FieldTextWatcher that revalidates on
 * every edit until focus leaves again.
 */
package app.validation;

import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;

public final class EditTextFocusListener implements View.OnFocusChangeListener {
    /**
     * The watcher attached while the field has focus, kept so it can be removed on focus loss. It
     * is null whenever none is attached.
     */
    public FieldTextWatcher textWatcher;
    public final LostFocusTracker lostFocusTracker;
    public final MultiFieldValidator.ValidatedFieldGroup fieldHolder;
    public final MultiFieldValidator validator;

    public EditTextFocusListener(LostFocusTracker lostFocusTracker, MultiFieldValidator.ValidatedFieldGroup fieldHolder, MultiFieldValidator validator) {
        this.lostFocusTracker = lostFocusTracker;
        this.fieldHolder = fieldHolder;
        this.validator = validator;
    }

    public void onFocusChange(@NonNull final View view, boolean hasFocus) {
        if (view instanceof EditText) {
            if (hasFocus) {
                if (this.lostFocusTracker.lostFocus) {
                    final FieldTextWatcher watcher = this.textWatcher = new FieldTextWatcher(this.validator, this.fieldHolder);
                    ((EditText)view).addTextChangedListener((TextWatcher)watcher);
                }
            } else {
                ((EditText)view).removeTextChangedListener((TextWatcher)this.textWatcher);
                this.textWatcher = null;
                final Spinner spinner = (Spinner)fieldHolder.spinner.get();
                // If focus moved to the paired spinner, validation waits until the pair as a whole
                // is left. A cleared spinner reference also skips it.
                if (spinner != null && !spinner.hasFocus()) {
                    lostFocusTracker.lostFocus = true;
                    validator.validateField(fieldHolder);
                }

            }
        }
    }
}
