/*
 * validateField runs both validators of a group, highlights each view on its own and shows a
 * single message, with the text error taking priority over the unit error. attachListeners wires
 * up live checking: picking a unit validates at once, and a group's two focus listeners share a
 * LostFocusTracker so the group is validated when focus leaves both views. validateAll refocuses
 * and checks every group and collects the messages.
 */
package app.validation;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.functions.TernaryFunction;
import app.listeners.AppUtils;
import app.listeners.FormUtils;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

/**
 * Validates pairs of an EditText and a unit Spinner, showing errors in a TextView
 */
public final class MultiFieldValidator {
    public static final Companion Companion = new Companion();

    public final ValidatedFieldGroup[] fields;

    /**
     * An {@link EditText editText} and {@link Spinner spinner} pair to be validated by a
     * MultiFieldValidator, each with its own validation function using {@link TernaryFunction}.
     */
    public static final class ValidatedFieldGroup {
        /**
         * The shown constructor always sets FloatValidator here and UnitSpinnerValidator below.
         */
        public final TernaryFunction<Context, EditText, Spinner, String> editTextValidator;
        public final TernaryFunction<Context, EditText, Spinner, String> spinnerValidator;
        public final WeakReference<EditText> editText;
        public final WeakReference<Spinner> spinner;
        public final WeakReference<TextView> errorView;

        public ValidatedFieldGroup(EditText editText, Spinner spinner, TextView errorView) {
            this.editTextValidator = FloatValidator.INSTANCE;
            this.spinnerValidator = UnitSpinnerValidator.INSTANCE;
            this.editText = new WeakReference<>(editText);
            this.spinner = new WeakReference<>(spinner);
            this.errorView = new WeakReference<>(errorView);
        }
    }

    public MultiFieldValidator(ValidatedFieldGroup[] fields) {
        this.fields = fields;
    }

    /**
     * @return the error message, or null if the field is valid
     */
    public final String validateField(ValidatedFieldGroup fieldHolder) {
        String result = null;
        EditText editText = fieldHolder.editText.get();
        Spinner spinner = fieldHolder.spinner.get();
        TextView errorView = fieldHolder.errorView.get();
        // All three views must still be alive. Otherwise nothing is shown and null is returned.
        if (editText != null && spinner != null && errorView != null) {
            Context context = editText.getContext();
            TernaryFunction<Context, EditText, Spinner, String> editTextValidator = fieldHolder.editTextValidator;
            Intrinsics.checkNotNullExpressionValue(context, "context");
            String editTextValid = editTextValidator.combine(context, editText, spinner);
            String spinnerValid = fieldHolder.spinnerValidator.combine(context, editText, spinner);
            // Each view is highlighted on its own. For example, text "abc" with the unit at
            // position 0 fails both checks, so both views are tinted but only the invalid-float
            // message is shown.
            updateHighlight(context, editText, editTextValid != null);
            updateHighlight(context, spinner, spinnerValid != null);
            String message = null;
            if (editTextValid != null) {
                message = editTextValid;
            } else if (spinnerValid != null) {
                message = spinnerValid;
            }
            if (message != null) {
                errorView.setText(message);
                result = message;
            } else {
                // Clearing the text removes an earlier error once both checks pass.
                errorView.setText("");
                result = message;
            }
        }
        return result;
    }

    /**
     * Validates by adding/removing the error highlight depending on if the user input is invalid
     *
     * @param view view to be error highlighted
     * @param error whether or not the field should be highlighted
     */
    public final void updateHighlight(Context context, View view, boolean error) {
        if (error) {
            FormUtils.FormHelpers helpers = FormUtils.helpers;
            helpers.tintError(context, view);
        } else {
            // The colour filter is cleared only on API 23 and later.
            if (Build.VERSION.SDK_INT >= 23) {
                view.getBackground().clearColorFilter();
            }
        }
    }

    public final void attachListeners() {
        for (final ValidatedFieldGroup field : fields) {
            EditText textField = (EditText)field.editText.get();
            Spinner unitField = (Spinner)field.spinner.get();
            // One tracker per group, shared by the text and spinner focus listeners so that a
            // focus loss in either one counts for the pair.
            final LostFocusTracker lostFocusTracker = new LostFocusTracker();
            // Groups whose text field or spinner is gone get no listeners.
            if (textField != null && unitField != null) {
                textField.setOnFocusChangeListener(new EditTextFocusListener(lostFocusTracker, field, this));
                unitField.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(@NonNull AdapterView<?> adapterView, View view, int i, long l) {
                        // Picking a unit validates at once, without waiting for a focus loss.
                        validateField(field);
                    }

                    @Override
                    public void onNothingSelected(@NonNull AdapterView<?> adapterView) {
                    }
                });
                unitField.setOnFocusChangeListener(new SpinnerFocusListener(field, lostFocusTracker, this));
            }
        }

    }

    /**
     * Validates all the fields
     *
     * @return list of validation error messages or an empty array ({@code String[0]}) if no
     * validation error occured
     */
    @NonNull
    public final String[] validateAll() {
        final LinkedList<String> errorMessages = new LinkedList<String>();
        for (final ValidatedFieldGroup field : fields) {
            EditText editText = (EditText)field.editText.get();
            Spinner spinner = (Spinner)field.spinner.get();
            if (editText != null && spinner != null) {
                FormUtils.helpers.refocusView((View)editText);
                FormUtils.helpers.refocusView((View)spinner);
                // A group whose error view is gone returns null here and adds no message.
                String msg = validateField(field);
                if (msg != null) {
                    errorMessages.add(msg);
                }
            }
        }
        // Messages follow the order of fields.
        return AppUtils.toStringArray(errorMessages);
    }

    public static final class Companion {
    }
}
