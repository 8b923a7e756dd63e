/*
 * Drives the drug editor from the new-prescription form. Each helper opens DrugActivity from a
 * form button, acts on it, and passes its result back to the form with receiveResult, because
 * Robolectric does not deliver activity results by itself. Structured drugs are entered through
 * the editor's dialog, and free-text drugs through its text box. assertRows checks the form's
 * list, its row views and their text together. One test saves both kinds and sees them offered
 * again while typing. The other edits, moves and removes rows.
 */
package com.pelvanor.prescriptionmaker;

import app.prescription.db.DbTestSupport;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import app.model.CustomDrug;
import app.model.DefaultDrug;
import app.model.Drug;
import app.prescription2.DosageForm;
import app.prescription2.Duration;
import app.prescription2.Frequency;
import app.prescription2.LocalizedOption;
import app.prescription2.Strength;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J6: drugs added through the drug editor (structured and free text) are saved with the
 * prescription and offered again while typing; a row is edited, moved up and removed.
 */
@RunWith(RobolectricTestRunner.class)
public class DrugEditorTest {
    private static final DefaultDrug PARACETAMOL = paracetamol(500f);
    private static final CustomDrug DROPS = new CustomDrug("Saline nasal drops");

    @Before
    @After
    public void reset() {
        DbTestSupport.resetSingletons();
    }

    private static DefaultDrug paracetamol(float strength) {
        // These table entries equal what addParacetamol picks, because each spinner position is
        // one above the table index (a header sits at 0). Strength unit 1 maps to units[0], dosage
        // form 1 to dosageForms[0], route 2 to routes[1], direction 2 to mealTimings[1], frequency
        // 5 to frequencies[4], and duration unit 2 to units[1].
        return new DefaultDrug("Paracetamol", new Strength(strength, Strength.StrengthUnit.units[0]),
                DosageForm.dosageForms[0], LocalizedOption.routes[1], null, LocalizedOption.mealTimings[1],
                Frequency.frequencies[4], new Duration(5f, Duration.DurationUnit.units[1]), 15, "");
    }

    private static NewPrescriptionActivity newForm(MainActivity main) {
        main.findViewById(R.id.button_new_prescription).performClick();
        return StartTestSupport.next(main, NewPrescriptionActivity.class);
    }

    /** Clicks a form button that opens the drug editor, and the editor it started. */
    private static DrugActivity openEditor(NewPrescriptionActivity form, View button) {
        button.performClick();
        return StartTestSupport.next(form, DrugActivity.class);
    }

    /** The editor's result, handed to the form as the framework would. */
    private static void returnResult(NewPrescriptionActivity form, DrugActivity editor) {
        // The editor must have finished itself; otherwise its result code and data are not final.
        assertTrue(editor.isFinishing());
        // The editor's own intent is passed as the request, so the shadow can find the request
        // code the form used when it started that intent.
        shadowOf(form).receiveResult(editor.getIntent(), shadowOf(editor).getResultCode(),
                shadowOf(editor).getResultIntent());
    }

    private static AlertDialog structuredDialog(DrugActivity editor) {
        // The structured dialog is opened by the editor's button_add_drug and is taken as the
        // latest dialog shown.
        editor.findViewById(R.id.button_add_drug).performClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void addParacetamol(NewPrescriptionActivity form) {
        DrugActivity editor = openEditor(form, form.findViewById(R.id.button_add_drug));
        // Each spinner is set one position past the table index stored in the drug, skipping the
        // header at position 0.
        Dialog dialog = structuredDialog(editor);
        ((EditText) dialog.findViewById(R.id.editText_drug_name)).setText("Paracetamol");
        ((EditText) dialog.findViewById(R.id.editText_strength_value)).setText("500");
        ((Spinner) dialog.findViewById(R.id.spinner_strength_unit)).setSelection(1);
        ((Spinner) dialog.findViewById(R.id.spinner_dosage_form)).setSelection(1);
        ((Spinner) dialog.findViewById(R.id.spinner_route)).setSelection(2);
        ((Spinner) dialog.findViewById(R.id.spinner_direction)).setSelection(2);
        ((Spinner) dialog.findViewById(R.id.spinner_frequency)).setSelection(5);
        ((EditText) dialog.findViewById(R.id.editText_duration_value)).setText("5");
        ((Spinner) dialog.findViewById(R.id.spinner_duration_unit)).setSelection(2);
        ((EditText) dialog.findViewById(R.id.editText_total_quantity)).setText("15");
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        returnResult(form, editor);
    }

    private static void addDrops(NewPrescriptionActivity form) {
        DrugActivity editor = openEditor(form, form.findViewById(R.id.button_add_drug));
        // Saving typed text creates a CustomDrug with exactly that text, equal to DROPS.
        StartTestSupport.type(editor, R.id.editText_drug_text, DROPS.drugText);
        editor.findViewById(R.id.button_save_drug_text).performClick();
        returnResult(form, editor);
    }

    private static void assertRows(NewPrescriptionActivity form, Drug... drugs) {
        // The list is compared in order using the drugs' equals. The row count and each row's text
        // must match as well, so the views cannot drift from the list.
        assertEquals(Arrays.asList(drugs), form.drugsList);
        assertEquals(drugs.length, form.viewGroupDrugs.getChildCount());
        for (int i = 0; i < drugs.length; i++) {
            TextView text = form.viewGroupDrugs.getChildAt(i).findViewById(R.id.textView_drug);
            assertEquals("\u2022 " + drugs[i].describe(form), text.getText().toString());
        }
    }

    private static View rowButton(NewPrescriptionActivity form, int row, int id) {
        return form.viewGroupDrugs.getChildAt(row).findViewById(id);
    }

    @Test
    public void bothKindsAreSavedAndOfferedAgainWhileTyping() {
        MainActivity main = StartTestSupport.startWithProfile("Ann Lee");
        NewPrescriptionActivity form = newForm(main);
        StartTestSupport.type(form, R.id.editText_name, "Eve Moss");
        addParacetamol(form);
        addDrops(form);
        assertRows(form, PARACETAMOL, DROPS);
        // Pins the exact wording describe produces for the structured drug's fields in row 0.
        assertEquals("\u2022 Tab. Paracetamol 500 mg Oral After meals Thrice daily 5 days --- 15",
                ((TextView) rowButton(form, 0, R.id.textView_drug)).getText().toString());
        form.findViewById(R.id.button_save).performClick();
        // The save is asynchronous; the started ShowPrescriptionActivity signals that it is done.
        DbTestSupport.await(() -> shadowOf(form).peekNextStartedActivity() != null);
        ShowPrescriptionActivity show = StartTestSupport.next(form, ShowPrescriptionActivity.class);
        DbTestSupport.await(() -> show.findViewById(R.id.view_main).getVisibility() == View.VISIBLE);
        // Reloaded from storage, the drugs still equal the entered ones in the same order.
        assertEquals(Arrays.asList(PARACETAMOL, DROPS), show.prescription.drugs);

        NewPrescriptionActivity next = newForm(main);
        DrugActivity editor = openEditor(next, next.findViewById(R.id.button_add_drug));
        AutoCompleteTextView text = editor.findViewById(R.id.editText_drug_text);
        text.requestFocus();
        // "sal" matches only the saved "Saline nasal drops", so exactly one custom suggestion
        // appears.
        text.setText("sal");
        DbTestSupport.await(() -> editor.customDrugSuggestions.getCount() == 1);
        assertEquals(DROPS, editor.customDrugSuggestions.getItem(0));

        AlertDialog dialog = structuredDialog(editor);
        AutoCompleteTextView name = dialog.findViewById(R.id.editText_drug_name);
        name.requestFocus();
        name.setText("para");
        DrugActivity.DrugDialog fields = editor.getDrugDialog();
        // Only one recorded structured drug starts with "para", so the wait ends at a single
        // suggestion.
        DbTestSupport.await(() -> fields.getSuggestions().getCount() == 1);
        // Picking the suggestion fills every field with the recorded drug.
        fields.getSuggestions().getView(0, null, new FrameLayout(editor)).findViewById(R.id.view_root).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        returnResult(next, editor);
        // The drug returned equals PARACETAMOL, so picking the suggestion restored every field,
        // including the quantity 15.
        assertRows(next, PARACETAMOL);
    }

    @Test
    public void rowsAreEditedMovedUpAndRemoved() {
        MainActivity main = StartTestSupport.startWithProfile("Ann Lee");
        NewPrescriptionActivity form = newForm(main);
        addParacetamol(form);
        addDrops(form);

        // The edit button opens the editor with the structured dialog already shown and filled
        // from row 0.
        DrugActivity editor = openEditor(form, rowButton(form, 0, R.id.button_edit_drug));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText strength = dialog.findViewById(R.id.editText_strength_value);
        assertEquals("500", strength.getText().toString());
        strength.setText("650");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        returnResult(form, editor);
        DefaultDrug edited = paracetamol(650f);
        // Only the strength changed from 500 to 650; every other field stays equal.
        assertRows(form, edited, DROPS);

        // Move on row 1 opens a list dialog; picking item 0 puts the drops first, swapping the two
        // rows.
        rowButton(form, 1, R.id.button_move_drug).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        assertRows(form, DROPS, edited);

        // Removing row 0 leaves only the edited drug, which is now at index 0.
        rowButton(form, 0, R.id.button_remove_drug).performClick();
        assertRows(form, edited);
        // The remaining row's buttons act on its new position.
        editor = openEditor(form, rowButton(form, 0, R.id.button_edit_drug));
        // The fallback of 0 passed to getIntExtra makes a missing DrugType extra fail this check.
        assertEquals(1, editor.getIntent().getIntExtra("DrugType", 0));
    }
}
