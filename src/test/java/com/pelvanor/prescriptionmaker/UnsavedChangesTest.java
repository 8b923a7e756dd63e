/*
 * Checks that leaving the prescription form with unsaved input asks first, and that Discard closes
 * the form without writing a record. The form is opened from the main screen's empty-state button
 * and a patient name is typed into it. Back then shows a dialog, and its negative button finishes
 * the form. Afterwards the database thread is drained and the main list must still be empty.
 */
package com.pelvanor.prescriptionmaker;

import app.prescription.db.DbTestSupport;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.prescription.db.DbOperations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J11: back with unsaved changes asks; Discard leaves without saving. */
@RunWith(RobolectricTestRunner.class)
public class UnsavedChangesTest {
    @Before
    @After
    public void reset() {
        DbTestSupport.resetSingletons();
    }

    @Test
    public void backAsksAndDiscardLeavesWithoutSaving() {
        MainActivity main = StartTestSupport.startWithProfile("Ann Lee");
        main.findViewById(R.id.button_new_prescription_empty).performClick();
        NewPrescriptionActivity form = StartTestSupport.next(main, NewPrescriptionActivity.class);
        // Typing a name gives the form an unsaved change, which makes back ask instead of leave.
        StartTestSupport.type(form, R.id.editText_name, "Eve Moss");

        form.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // While the dialog is up, the form stays open.
        assertFalse(form.isFinishing());
        // The negative button is the Discard choice.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the click's posted work so the finish takes effect before the check.
        ShadowLooper.idleMainLooper();
        assertTrue(form.isFinishing());

        // Work posted to the database thread before this runs first, so a save would show here.
        boolean[] done = {false};
        DbOperations.INSTANCE.getInstance(main).dbHandler.post(() -> done[0] = true);
        DbTestSupport.await(() -> done[0]);
        StartTestSupport.awaitList(main);
        // The empty view still shows, so nothing was saved.
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_empty).getVisibility());
    }
}
