/*
 * Exercises the two form validators against real widgets. EditTextValidator checks required text,
 * and MultiFieldValidator checks a number paired with a unit spinner. validateAll returns the
 * current messages as an array and writes each field's message, or an empty string, into that
 * field's error view. The messages are built from the field's hint.
 */
package app.validation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.listeners.BaseActivity;
import com.pelvanor.prescriptionmaker.R;
import ui.suggestion.HeaderSpinnerAdapter;

@RunWith(RobolectricTestRunner.class)
public class FormValidatorsTest {

    @Test
    public void requiredFieldAndValueWithUnitRules() {
        // The widgets and the adapter are created on a fully set-up activity, so they have a real
        // context.
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();

        EditText name = new EditText(activity);
        name.setHint("Name");
        TextView nameError = new TextView(activity);
        EditTextValidator required = new EditTextValidator(
                new EditTextValidator.ValidatedField[] { new EditTextValidator.ValidatedField(name, nameError) });
        // The message comes from the hint, so "Name" yields "Name is required".
        assertArrayEquals(new String[] { "Name is required" }, required.validateAll());
        assertEquals("Name is required", nameError.getText().toString());
        // A single space counts as filled in, so the required rule does not trim the text.
        name.setText(" ");
        assertArrayEquals(new String[0], required.validateAll());
        assertEquals("", nameError.getText().toString());

        EditText height = new EditText(activity);
        height.setHint("Height");
        Spinner unit = new Spinner(activity);
        // Position 0 of this adapter is the header, so setSelection(1) picks "cm", and an
        // unselected spinner counts as no unit.
        unit.setAdapter(new HeaderSpinnerAdapter(activity, new String[] { "cm", "ft" }, R.string.unit));
        TextView heightError = new TextView(activity);
        MultiFieldValidator valueWithUnit = new MultiFieldValidator(new MultiFieldValidator.ValidatedFieldGroup[] {
                new MultiFieldValidator.ValidatedFieldGroup(height, unit, heightError) });
        // Empty text needs no unit; a number needs one picked past the header; text that is no
        // number is reported before a missing unit.
        assertArrayEquals(new String[0], valueWithUnit.validateAll());
        height.setText("170");
        assertArrayEquals(new String[] { "Choose a unit for Height" }, valueWithUnit.validateAll());
        // "1,70" fails as a number, and this error is reported instead of the missing unit even
        // though no unit is picked.
        height.setText("1,70");
        assertArrayEquals(new String[] { "Height must be a number" }, valueWithUnit.validateAll());
        assertEquals("Height must be a number", heightError.getText().toString());
        // A decimal point is accepted; with a unit picked, no messages remain and the error view
        // is cleared.
        height.setText("170.5");
        unit.setSelection(1);
        assertArrayEquals(new String[0], valueWithUnit.validateAll());
        assertEquals("", heightError.getText().toString());
    }
}
