/*
 * Fills the new-prescription form through its views, saves it, and checks the values on
 * ShowPrescriptionActivity, the logged event and the row in the main list; a second test saves
 * with no name. The birth date is set on a DatePickerDialog to 40 years before today, and spinner
 * positions choose the gender and the units that Show renders as text. Saving finishes
 * asynchronously, so the test waits for the next started activity and then for Show's main view
 * before reading anything.
 */
package com.pelvanor.prescriptionmaker;

import app.prescription.db.DbTestSupport;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.Collections;

import analytics.EventLogger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J4: the form filled and saved opens the Show screen with those values and the main list has the
 * row; without a name the error shows and nothing is saved.
 */
@RunWith(RobolectricTestRunner.class)
public class NewPrescriptionTest {
    @Before
    @After
    public void reset() {
        DbTestSupport.resetSingletons();
    }

    private static String text(ShowPrescriptionActivity show, int id) {
        return ((TextView) show.findViewById(id)).getText().toString();
    }

    @Test
    public void savedFormOpensShowAndTheMainListHasTheRow() {
        MainActivity main = StartTestSupport.startWithProfile("Ann Lee");
        // The empty-state button is used because the list is still empty after startWithProfile.
        main.findViewById(R.id.button_new_prescription_empty).performClick();
        NewPrescriptionActivity form = StartTestSupport.next(main, NewPrescriptionActivity.class);

        StartTestSupport.type(form, R.id.editText_name, "Eve Moss");
        form.findViewById(R.id.view_over_dob).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar now = Calendar.getInstance();
        // Keeps today's month and day and goes back 40 years, so the age is exactly 40. If today
        // is 3 March 2024, the date becomes 3 March 1984 and the field shows "40 years".
        picker.updateDate(now.get(Calendar.YEAR) - 40, now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the pending main-looper work after the OK click, so the age field is updated before
        // it is read.
        ShadowLooper.idleMainLooper();
        assertEquals("40 years", ((TextView) form.findViewById(R.id.editText_age)).getText().toString());
        ((Spinner) form.findViewById(R.id.spinner_gender)).setSelection(2);
        StartTestSupport.type(form, R.id.editText_height_value, "170");
        ((Spinner) form.findViewById(R.id.spinner_height_unit)).setSelection(1);
        StartTestSupport.type(form, R.id.editText_weight_value, "72.5");
        ((Spinner) form.findViewById(R.id.spinner_weight_unit)).setSelection(1);
        StartTestSupport.type(form, R.id.editText_diagnosis, "Flu");
        StartTestSupport.type(form, R.id.editText_chief_complaints, "Fever");
        StartTestSupport.type(form, R.id.editText_advice, "Rest");
        form.findViewById(R.id.button_save).performClick();

        // Once the form has started an activity, the save has completed and Show can be taken.
        DbTestSupport.await(() -> shadowOf(form).peekNextStartedActivity() != null);
        ShowPrescriptionActivity show = StartTestSupport.next(form, ShowPrescriptionActivity.class);
        // Show fills in after loading, and view_main becomes visible when its data is ready.
        DbTestSupport.await(() -> show.findViewById(R.id.view_main).getVisibility() == View.VISIBLE);
        assertEquals("Eve Moss", text(show, R.id.textView_patient_name));
        assertEquals("40 years", text(show, R.id.textView_age));
        assertEquals("Female", text(show, R.id.textView_gender));
        assertEquals("170 cm", text(show, R.id.textView_height));
        assertEquals("72.5 kg", text(show, R.id.textView_weight));
        assertEquals("Flu", text(show, R.id.textView_diagnosis));
        // The save must be the first event recorded in EventLogger.events.
        assertEquals("SaveNewPrescription", EventLogger.events.get(0).name);

        StartTestSupport.awaitList(main);
        assertEquals(Collections.singletonList("Eve Moss"), StartTestSupport.rowNames(main));
    }

    @Test
    public void withoutANameTheErrorShowsAndNothingIsSaved() {
        MainActivity main = StartTestSupport.startWithProfile("Ann Lee");
        main.findViewById(R.id.button_new_prescription_empty).performClick();
        NewPrescriptionActivity form = StartTestSupport.next(main, NewPrescriptionActivity.class);
        StartTestSupport.type(form, R.id.editText_diagnosis, "Flu");
        form.findViewById(R.id.button_save).performClick();

        // With no name, a dialog is showing, the name validator has text, the form stays open and
        // starts nothing. The main list keeps its empty view because nothing was stored.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(((TextView) form.findViewById(R.id.textView_validator_name)).getText().toString().isEmpty());
        assertFalse(form.isFinishing());
        assertNull(shadowOf(form).getNextStartedActivity());
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_empty).getVisibility());
    }
}
