/*
 * Saves a prescription with the diagnosis "Bronchitis", then types a lower-case prefix in a second
 * form and waits for the suggestion adapter to offer it. Pressing the delete button on the
 * suggestion's row empties the adapter at once. A read then posted to the database thread confirms
 * that the stored recent diagnoses are gone too. Because the database thread runs posted work one
 * task at a time, that read comes after the deletion.
 */
package com.pelvanor.prescriptionmaker;

import app.prescription.db.DbTestSupport;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.prescription.db.DbOperations;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J5: the start of a diagnosis saved before offers it; deleting the suggestion removes it. */
@RunWith(RobolectricTestRunner.class)
public class DiagnosisSuggestionTest {
    @Before
    @After
    public void reset() {
        DbTestSupport.resetSingletons();
    }

    @Test
    public void savedDiagnosisIsOfferedAndCanBeDeleted() {
        MainActivity main = StartTestSupport.startWithProfile("Ann Lee");
        main.findViewById(R.id.button_new_prescription_empty).performClick();
        NewPrescriptionActivity first = StartTestSupport.next(main, NewPrescriptionActivity.class);
        StartTestSupport.type(first, R.id.editText_name, "Eve Moss");
        StartTestSupport.type(first, R.id.editText_diagnosis, "Bronchitis");
        first.findViewById(R.id.button_save).performClick();
        // Saving is asynchronous, so the test waits until the form starts its next activity before
        // opening another form.
        DbTestSupport.await(() -> shadowOf(first).peekNextStartedActivity() != null);

        main.findViewById(R.id.button_new_prescription).performClick();
        NewPrescriptionActivity form = StartTestSupport.next(main, NewPrescriptionActivity.class);
        AutoCompleteTextView diagnosis = form.findViewById(R.id.editText_diagnosis);
        diagnosis.requestFocus();
        // "bron" matches "Bronchitis", so diagnosis suggestions ignore case.
        diagnosis.setText("bron");
        DbTestSupport.await(() -> form.diagnosisSuggestionsAdapter.getCount() == 1);
        assertEquals("Bronchitis", form.diagnosisSuggestionsAdapter.getItem(0));

        // The row is built through getView with a throwaway parent so its delete button can be
        // clicked.
        form.diagnosisSuggestionsAdapter.getView(0, null, new FrameLayout(form))
                .findViewById(R.id.button_delete).performClick();
        // The count drops without any wait, before the database work has run.
        assertEquals(0, form.diagnosisSuggestionsAdapter.getCount());
        // Work posted to the database thread after the deletion sees its result.
        DbOperations operations = DbOperations.INSTANCE.getInstance(form);
        // -1 marks "not yet run"; a length is never negative, so any value of 0 or more means the
        // posted read has finished.
        int[] left = {-1};
        operations.dbHandler.post(() -> left[0] = operations.blockingManager.diagnosisDao.getRecent(50).length);
        DbTestSupport.await(() -> left[0] >= 0);
        assertEquals(0, left[0]);
    }
}
