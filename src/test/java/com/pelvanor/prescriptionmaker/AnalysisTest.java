/*
 * Saves three prescriptions with day arguments 1, 2 and 5, opens the analysis screen from the
 * menu, and sets its range by picking days in the date dialogs. The count label updates
 * asynchronously, so each check waits for the exact rendered text. The range includes both ends
 * and is recounted each time one of its ends changes.
 */
package com.pelvanor.prescriptionmaker;

import app.prescription.db.DbTestSupport;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

import static org.robolectric.Shadows.shadowOf;

/** J21: the analysis screen counts the prescriptions between its two days, both included. */
@RunWith(RobolectricTestRunner.class)
public class AnalysisTest {
    @Before
    @After
    public void reset() {
        DbTestSupport.resetSingletons();
    }

    /** Picks a day in the date dialog that the view opens. */
    static void pick(View opener, int dayOfMonth) {
        opener.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2024, Calendar.MARCH, dayOfMonth);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the positive button before the caller
        // checks the count.
        ShadowLooper.idleMainLooper();
    }

    private static void awaitCount(AnalysisActivity analysis, String count) {
        TextView text = analysis.findViewById(R.id.text_prescriptions_count);
        // The whole label is compared, so the wait ends only when the number and the word
        // "prescriptions" both match.
        DbTestSupport.await(() -> text.getText().toString().equals(count));
    }

    @Test
    public void countsThePrescriptionsOfTheRangeAndFollowsItsChanges() {
        MainActivity main = StartTestSupport.startWithProfile("Ann Lee");
        StartTestSupport.save(main, "Alice Smith", 1, "");
        StartTestSupport.save(main, "Bob Jones", 2, "");
        StartTestSupport.save(main, "Carol White", 5, "");
        shadowOf(main).clickMenuItem(R.id.menu_button_analysis);
        AnalysisActivity analysis = StartTestSupport.next(main, AnalysisActivity.class);

        pick(analysis.findViewById(R.id.button_from_date), 1);
        pick(analysis.findViewById(R.id.button_to_date), 2);
        // Days 1 to 2 include both ends: the prescriptions on 1 and 2 count, and the one on 5 does
        // not, giving "2 prescriptions".
        awaitCount(analysis, "2 prescriptions");

        // Moving only the end day to 5 recounts on the open screen: 1, 2 and 5 give 3.
        pick(analysis.findViewById(R.id.button_to_date), 5);
        awaitCount(analysis, "3 prescriptions");
    }
}
