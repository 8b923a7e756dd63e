package com.pelvanor.prescriptionmaker;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import app.model.Gender;
import app.model.PatientData;
import app.model.Prescription;
import app.prefs.PreferencesManager;
import app.prescription.db.DbOperations;
import app.prescription.db.DbTestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the screens as a user reaches them: from the launcher, following each started intent.
 * Each test starts with fresh process-wide singletons (statics survive across Robolectric tests).
 */
final class StartTestSupport {
    private StartTestSupport() {
    }

    /** Builds the activity that the given one started last, from that intent. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the intent, so repeated calls walk through the started
        // activities in turn.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume, so the views are ready to click.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** First start: the profile form filled with the doctor's name and saved; the main screen. */
    static MainActivity startWithProfile(String doctorName) {
        // With no profile yet, the app starts at the profile form.
        InitActivity init = Robolectric.buildActivity(InitActivity.class).setup().get();
        type(init, R.id.editText_doctor_name, doctorName);
        type(init, R.id.editText_qualification, "MBBS");
        init.findViewById(R.id.button_proceed).performClick();
        MainActivity main = next(init, MainActivity.class);
        awaitList(main);
        return main;
    }

    /** Waits until the main list shows a result (rows, the empty view or the no-match view). */
    static void awaitList(MainActivity main) {
        View progress = main.findViewById(R.id.view_progress);
        // Returns once loading ends, whatever the list shows; callers that need rows wait again.
        DbTestSupport.await(() -> progress.getVisibility() != View.VISIBLE);
    }

    /** The patient names of the main list's rows, in order. */
    static List<String> rowNames(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.recyclerView_prescriptions);
        // Same fixed 1080x4000 layout as the profile rows, so every row is bound and counted.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.textView_patient_name);
            // Children without a patient name field are skipped.
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    /** Saves a prescription of the current doctor through the database thread, as the form does. */
    static void save(Activity activity, String patient, int dayOfMonth, String notes) {
        Calendar date = Calendar.getInstance();
        // clear() drops the current time's fields, so only the set fields remain and the record's
        // date is the same on every run.
        date.clear();
        date.set(2024, Calendar.MARCH, dayOfMonth, 10, 0);
        Calendar dob = Calendar.getInstance();
        dob.clear();
        dob.set(1984, Calendar.JUNE, 2);
        PatientData patientData = new PatientData(patient, dob, "39 years", Gender.VALUES[1], "Road 2", "555-0101",
                null, null, "Asthma");
        Prescription prescription = new Prescription(date,
                app.prefs.PreferencesManager.getInstance(activity).getDoctorProfile(), patientData, "cough", "", "",
                "", "rest", notes, "", Collections.emptyList(), 2);
        // Saved on the database thread, like a form save; callers then wait for the list to show
        // it.
        DbTestSupport.save(DbOperations.INSTANCE.getInstance(activity), prescription);
    }
}
