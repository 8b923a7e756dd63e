/*
 * Exercises the export and import of prescriptions through the Manage data screens. prescription()
 * writes rows directly by posting a PrescriptionWriteOperation on the dbHandler of DbOperations
 * and polling until its callback fires. exportSecondToThird saves three dated prescriptions, picks
 * a range on ExportPrescriptionsActivity, answers the create-document picker with a cache file,
 * and keeps the expected list and the screen in fields. The tests then read that file with
 * PrescriptionReader, import it into a wiped install, or offer import a file without the header.
 * Status texts are polled, because they change only after the work completes.
 */
package com.pelvanor.prescriptionmaker;

import app.prescription.db.DbTestSupport;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.pelvanor.prescriptionmaker.ui.managedata.ExportPrescriptionsActivity;
import com.pelvanor.prescriptionmaker.ui.managedata.ImportPrescriptionsActivity;
import com.pelvanor.prescriptionmaker.ui.managedata.ManageDataActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import app.model.CustomDrug;
import app.model.DefaultDrug;
import app.model.Gender;
import app.model.PatientData;
import app.model.Prescription;
import app.prefs.PreferencesManager;
import app.prescription.db.DbOperations;
import app.prescription.db.PrescriptionManager;
import app.prescription.db.PrescriptionWriteOperation;
import app.prescription2.DosageForm;
import app.prescription2.Dose;
import app.prescription2.Duration;
import app.prescription2.Frequency;
import app.prescription2.LocalizedOption;
import app.prescription2.Strength;
import billing2.PrescriptionReader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J23: Manage data exports the prescriptions of a range to a file and imports such a file. */
@RunWith(RobolectricTestRunner.class)
public class ManageDataTest {
    /**
     * Set by exportSecondToThird to the two prescriptions inside the range, in date order. Both
     * the file contents and the imported rows are compared against it.
     */
    private List<Prescription> exported;
    /**
     * Kept so the first test can export again from the same screen, this time into a failing
     * stream.
     */
    private ExportPrescriptionsActivity exportScreen;

    @Before
    @After
    public void reset() {
        DbTestSupport.resetSingletons();
    }

    /**
     * Each prescription built here shares the same patient details and the same two drugs, one
     * structured and one free-text CustomDrug. Only the patient name and the day differ; day 3,
     * for example, gives 3 March 2024 10:00.
     */
    private static Prescription prescription(Activity activity, String patient, int dayOfMonth) {
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(2024, Calendar.MARCH, dayOfMonth, 10, 0);
        PatientData patientData = new PatientData(patient, null, "43", Gender.VALUES[1], "Road 2", "555-0101",
                null, null, "Flu");
        DefaultDrug structured = new DefaultDrug("Paracetamol", new Strength(500f, Strength.StrengthUnit.units[0]),
                DosageForm.dosageForms[0], LocalizedOption.routes[1], new Dose(1f, Dose.DoseUnit.units[0]),
                LocalizedOption.mealTimings[1], Frequency.frequencies[0], new Duration(5f, Duration.DurationUnit.units[0]),
                10, "with water");
        Prescription prescription = new Prescription(date, PreferencesManager.getInstance(activity).getDoctorProfile(),
                patientData, "fever", "", "", "", "rest", "", "",
                Arrays.asList(structured, new CustomDrug("Syrup X 5 ml at night")), 3);
        DbOperations operations = DbOperations.INSTANCE.getInstance(activity);
        // A one-element array lets the callback set a flag that the test thread polls; the result
        // passed to the callback is ignored.
        boolean[] saved = {false};
        // The write runs on the DbOperations handler, and the await returns only after its
        // callback has run, so the row is stored before the caller continues.
        operations.dbHandler.post(new PrescriptionWriteOperation(operations, prescription, result -> saved[0] = true, 0));
        DbTestSupport.await(() -> saved[0]);
        return prescription;
    }

    private static ManageDataActivity manageData(MainActivity main) {
        shadowOf(main).clickMenuItem(R.id.menu_button_manage_data);
        return StartTestSupport.next(main, ManageDataActivity.class);
    }

    /**
     * Polls for the exact status text. If DbTestSupport.await gives up with an AssertionError, the
     * assertEquals reports the expected and actual text in its place.
     */
    private static void awaitStatus(Activity activity, int id, String status) {
        TextView text = activity.findViewById(id);
        try {
            DbTestSupport.await(() -> text.getText().toString().equals(status));
        } catch (AssertionError timedOut) {
            assertEquals(status, text.getText().toString());
        }
    }

    /** The picker's answer: the given document. */
    private static void answer(Activity activity, String action, Uri document) {
        // The screen must have started the document picker for a result with the expected action.
        // The result is then delivered as RESULT_OK with the document Uri as its data.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(action, picker.getAction());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(document));
    }

    /** Saves prescriptions of March 1 to 3 and exports March 2 to 3. */
    private File exportSecondToThird() {
        MainActivity main = StartTestSupport.startWithProfile("Ann Lee");
        // Day 1 is saved but lies outside the range 2 to 3, so the status "2 prescriptions
        // exported." shows that it was left out.
        prescription(main, "Alice Smith", 1);
        exported = Arrays.asList(prescription(main, "Bob Jones", 2), prescription(main, "Carol White", 3));
        ManageDataActivity manage = manageData(main);
        manage.findViewById(R.id.button_export_prescriptions).performClick();
        ExportPrescriptionsActivity export = StartTestSupport.next(manage, ExportPrescriptionsActivity.class);
        // The from and to buttons are given 2 and 3, matching the days of the two prescriptions
        // that are meant to be exported.
        AnalysisTest.pick(export.findViewById(R.id.date_from).findViewById(R.id.editButton), 2);
        AnalysisTest.pick(export.findViewById(R.id.date_to).findViewById(R.id.editButton), 3);
        export.findViewById(R.id.button_export).performClick();
        // The target is a file in the activity's cache directory, passed as a file Uri, so the
        // test can read it back directly.
        File file = new File(export.getCacheDir(), "prescriptions.dpm");
        answer(export, Intent.ACTION_CREATE_DOCUMENT, Uri.fromFile(file));
        awaitStatus(export, R.id.text_export_status, "2 prescriptions exported.");
        exportScreen = export;
        return file;
    }

    private static ImportPrescriptionsActivity importFile(MainActivity main, File file) {
        ManageDataActivity manage = manageData(main);
        manage.findViewById(R.id.button_import_prescriptions).performClick();
        ImportPrescriptionsActivity importScreen = StartTestSupport.next(manage, ImportPrescriptionsActivity.class);
        importScreen.findViewById(R.id.button_choose_file).performClick();
        answer(importScreen, Intent.ACTION_OPEN_DOCUMENT, Uri.fromFile(file));
        return importScreen;
    }

    @Test
    public void exportOfARangeWritesTheHeaderAndItsPrescriptions() throws Exception {
        File file = exportSecondToThird();
        // readHeader is called before readPrescriptions. The first readPrescriptions returns both
        // exported prescriptions, equal to the saved ones, and a second call returns an empty
        // list.
        PrescriptionReader reader = new PrescriptionReader(new FileInputStream(file));
        reader.readHeader();
        assertEquals(exported, reader.readPrescriptions());
        assertTrue(reader.readPrescriptions().isEmpty());
        reader.close();

        // Where the disk takes nothing more, the final flush fails and the screen says so.
        Uri full = Uri.parse("content://documents/full.dpm");
        // Every byte written to this content Uri throws an IOException, so the export cannot
        // finish; the status must read export_failed instead of a count.
        shadowOf(exportScreen.getContentResolver()).registerOutputStream(full, new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                throw new IOException("No space left on device");
            }
        });
        exportScreen.findViewById(R.id.button_export).performClick();
        answer(exportScreen, Intent.ACTION_CREATE_DOCUMENT, full);
        awaitStatus(exportScreen, R.id.text_export_status, exportScreen.getString(R.string.export_failed));
    }

    @Test
    public void importIntoAFreshInstallListsTheSamePrescriptions() {
        File file = exportSecondToThird();
        // After the reset, every database and the preferences file are deleted, so the import
        // lands in a state like a fresh install. The exported file in the cache directory is kept.
        DbTestSupport.resetSingletons();
        Context context = RuntimeEnvironment.getApplication();
        for (String database : context.databaseList()) {
            context.deleteDatabase(database);
        }
        context.deleteSharedPreferences("prescription_maker_preferences");

        MainActivity main = StartTestSupport.startWithProfile("Ann Lee");
        // Confirms that the fresh install has an empty list before the import.
        assertTrue(StartTestSupport.rowNames(main).isEmpty());
        ImportPrescriptionsActivity importScreen = importFile(main, file);
        awaitStatus(importScreen, R.id.text_import_status, "2 prescriptions imported.");
        DbTestSupport.await(() -> StartTestSupport.rowNames(main).size() == 2);

        Object[] stored = {null};
        DbOperations operations = DbOperations.INSTANCE.getInstance(main);
        // Reads all stored prescriptions on dbHandler while synchronized on blockingManager, and
        // hands them back through a one-element array that the test polls.
        operations.dbHandler.post(() -> {
            PrescriptionManager manager = operations.blockingManager;
            synchronized (manager) {
                stored[0] = manager.getPrescriptionDao().getAllPrescriptions();
            }
        });
        DbTestSupport.await(() -> stored[0] != null);
        // The import must reproduce the exported prescriptions equal and in the same order, not
        // merely the same count.
        assertEquals(exported, stored[0]);
    }

    @Test
    public void aFileWithoutTheHeaderIsRefused() throws Exception {
        MainActivity main = StartTestSupport.startWithProfile("Ann Lee");
        // A plain CSV with no export header; the import must refuse it and show
        // import_invalid_file.
        File file = new File(main.getCacheDir(), "patients.csv");
        try (FileOutputStream output = new FileOutputStream(file)) {
            output.write("name;date\nAlice;2024".getBytes());
        }
        ImportPrescriptionsActivity importScreen = importFile(main, file);
        awaitStatus(importScreen, R.id.text_import_status, main.getString(R.string.import_invalid_file));
    }
}
