package app.validation;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Validates whenever the text field of a Spinner/EditText field pair is used, begins when
 * focus gained after having lost once and ends when focus is lost
 */
public final class FieldTextWatcher implements TextWatcher {
    public final MultiFieldValidator validator;
    public final MultiFieldValidator.ValidatedFieldGroup fieldHolder;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Revalidates the whole pair after each edit, so the unit check follows the text. For
        // example, typing into a field whose spinner is at position 0 flags it at once.
        validator.validateField(fieldHolder);
    }

    public FieldTextWatcher(MultiFieldValidator validator, MultiFieldValidator.ValidatedFieldGroup fieldHolder) {
        this.validator = validator;
        this.fieldHolder = fieldHolder;
    }
}
