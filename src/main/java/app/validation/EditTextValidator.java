/*
 * Checks single required EditText fields and shows each field's error in its own TextView. Each
 * field holds its views through weak references, and every path skips a field whose text or error
 * view is gone. attachFocusListeners gives live checking: a field is first validated when it loses
 * focus, and from then on a RevalidatingTextWatcher rechecks it on each edit while it has focus.
 * validateAll checks every field at once and collects the messages.
 */
package app.validation;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.functions.BinaryFunction;
import app.listeners.AppUtils;
import app.listeners.FormUtils;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.Objects;

public final class EditTextValidator {
    public static final Companion Companion = new Companion();

    public final ValidatedField[] entries;

    /**
     * An EditText field to be validated by an EditTextValidator
     */
    public static final class ValidatedField {
        /**
         * The shown constructor always sets RequiredValidator, which returns a message for empty
         * text and null otherwise.
         */
        public final BinaryFunction<Context, EditText, String> validator;
        /**
         * A reference cleared by garbage collection makes every method skip this field.
         */
        public final WeakReference<EditText> editText;
        public final WeakReference<TextView> errorView;

        public ValidatedField(EditText editText, TextView errorView) {
            this.validator = RequiredValidator.INSTANCE;
            this.editText = new WeakReference<EditText>(editText);
            this.errorView = new WeakReference<TextView>(errorView);
        }
    }

    public EditTextValidator(ValidatedField[] entries) {
        this.entries = entries;
    }

    /**
     * Called by the focus listener and by RevalidatingTextWatcher. A null validator fails at once,
     * and nothing happens unless both views are still alive.
     */
    public static final void validateField(final EditTextValidator validator, final ValidatedField field) {
        Objects.requireNonNull(validator);
        EditText editText = field.editText.get();
        TextView errorView = field.errorView.get();
        if (editText != null && errorView != null) {
            Context context = editText.getContext();
            BinaryFunction<Context, EditText, String> fieldValidator = (BinaryFunction<Context, EditText, String>)field.validator;
            Intrinsics.checkNotNullExpressionValue(context, "context");
            String errorMessage = (String)fieldValidator.combine(context, editText);
            validator.applyValidation(context, editText, errorView, errorMessage);
        }
    }

    public final void attachFocusListeners() {
        for (final ValidatedField field : entries) {
            final EditText editText = field.editText.get();
            if (editText != null) {
                editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    // Per-field state: the watcher attached while the field is focused, and
                    // whether the field has ever lost focus.
                    private RevalidatingTextWatcher watcher;
                    private boolean hasLostFocus;

                    @Override
                    public void onFocusChange(@NonNull View view, boolean hasFocus) {
                        if (view instanceof EditText) {
                            if (hasFocus) {
                                // Before the first focus loss nothing is attached, so typing into
                                // a fresh field shows no error yet.
                                if (this.hasLostFocus) {
                                    RevalidatingTextWatcher watcher = this.watcher = new RevalidatingTextWatcher(
                                            EditTextValidator.this,
                                            field
                                    );
                                    ((EditText)view).addTextChangedListener(watcher);
                                }
                            } else {
                                // Set before validating, so that the next focus gain starts live
                                // revalidation.
                                this.hasLostFocus = true;
                                ((EditText)view).removeTextChangedListener(this.watcher);
                                this.watcher = (RevalidatingTextWatcher)null;
                                validateField(EditTextValidator.this, field);
                            }

                        }
                    }
                });
            }
        }

    }

    /**
     * Applies validation by changing the highlight and showing an error message.
     */
    public final void applyValidation(Context context, EditText editText, TextView errorView, String errorMessage) {
        // A non-null message means the field is invalid: the message is shown and the field is
        // tinted. Null clears the text, and the background colour filter is cleared only on API 23
        // and later.
        if (errorMessage != null) {
            errorView.setText((CharSequence)errorMessage);
            FormUtils.FormHelpers helpers = FormUtils.helpers;
            helpers.tintError(context, (View)editText);
        } else {
            errorView.setText((CharSequence)"");
            if (Build.VERSION.SDK_INT >= 23) {
                editText.getBackground().clearColorFilter();
            }
        }

    }

    /**
     * Validates all fields.
     *
     * @return list of validation error messages or an empty array ({@code String[0]}) if no
     * validation error occured
     */
    @NonNull
    public final String[] validateAll() {
        // Messages keep the order of entries, with one per invalid field.
        final LinkedList<String> errorMessages = new LinkedList<>();
        for (final ValidatedField field : entries) {
            EditText editText = field.editText.get();
            TextView errorView = field.errorView.get();
            if (editText != null && errorView != null) {
                BinaryFunction<Context, EditText, String> validator = (BinaryFunction<Context, EditText, String>)field.validator;
                Context context = editText.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "editText.context");
                final String message = validator.combine(context, editText);
                FormUtils.FormHelpers helpers = FormUtils.helpers;
                // Runs for every field whose views are alive, valid or not, before that field's
                // result is applied.
                helpers.refocusView((View)editText);
                Context context1 = editText.getContext();
                Intrinsics.checkNotNullExpressionValue(context1, "editText.context");
                applyValidation(context1, editText, errorView, message);
                if (message != null) {
                    errorMessages.add(message);
                }
            }
        }
        // Fields whose views are gone add nothing, so here they count as valid.
        return AppUtils.toStringArray(errorMessages);
    }

    public static final class Companion {
    }
}
