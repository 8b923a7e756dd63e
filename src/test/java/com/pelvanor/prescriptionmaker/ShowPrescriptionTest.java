/*
 * Saves one prescription, opens it by tapping its row in the main list, and checks that the detail
 * screen shows the values StartTestSupport.save wrote. The patient values such as the age text,
 * gender, address and diagnosis come from that helper, and the notes come from this test.
 * Singletons are reset around the test so the saved record is the only one.
 */
package com.pelvanor.prescriptionmaker;

import app.prescription.db.DbTestSupport;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** J7: a tap on a row of the main list shows that prescription's fields. */
@RunWith(RobolectricTestRunner.class)
public class ShowPrescriptionTest {
    /**
     * Runs before and after, so the record saved here does not reach other tests.
     */
    @Before
    @After
    public void reset() {
        DbTestSupport.resetSingletons();
    }

    private static String text(ShowPrescriptionActivity show, int id) {
        return ((TextView) show.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheTappedPrescription() {
        MainActivity main = StartTestSupport.startWithProfile("Ann Lee");
        StartTestSupport.save(main, "Bob Stone", 3, "Take after meals");
        StartTestSupport.awaitList(main);
        // The save is asynchronous, so the test waits for the single row before tapping child 0.
        DbTestSupport.await(() -> StartTestSupport.rowNames(main).size() == 1);
        RecyclerView list = main.findViewById(R.id.recyclerView_prescriptions);
        list.getChildAt(0).performClick();

        ShowPrescriptionActivity show = StartTestSupport.next(main, ShowPrescriptionActivity.class);
        // Fields are read only after view_main is visible.
        DbTestSupport.await(() -> show.findViewById(R.id.view_main).getVisibility() == View.VISIBLE);
        assertEquals("Bob Stone", text(show, R.id.textView_patient_name));
        // The age text is the string stored with the patient, not one worked out from the birth
        // date.
        assertEquals("39 years", text(show, R.id.textView_age));
        // StartTestSupport.save stores Gender.VALUES[1], which must display as "Female".
        assertEquals("Female", text(show, R.id.textView_gender));
        assertEquals("Road 2", text(show, R.id.textView_address));
        assertEquals("555-0101", text(show, R.id.textView_mobile_no));
        assertEquals("Asthma", text(show, R.id.textView_diagnosis));
        assertEquals("Take after meals", text(show, R.id.textView_notes));
        // For this record the height view is expected to be hidden entirely, not shown empty.
        assertEquals(View.GONE, show.findViewById(R.id.textView_height).getVisibility());
    }
}
