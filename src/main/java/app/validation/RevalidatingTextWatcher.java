package app.validation;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Validates whenever the field is used, begins when focus gained after having lost once and ends
 * when focus is lost
 */
public final class RevalidatingTextWatcher implements TextWatcher {
    public final EditTextValidator validator;
    public final EditTextValidator.ValidatedField field;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Only this callback validates, once per completed edit, using the field's current views. The
     * other two callbacks do nothing.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        EditTextValidator validator = this.validator;
        EditTextValidator.ValidatedField field = this.field;
        EditTextValidator.validateField(validator, field);
    }

    public RevalidatingTextWatcher(EditTextValidator validator, EditTextValidator.ValidatedField field) {
        this.validator = validator;
        this.field = field;
    }
}
