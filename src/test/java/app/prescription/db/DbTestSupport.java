/*
 * Shared fixtures and blocking helpers for the database tests. They build a fixed doctor and a
 * dated prescription, and they save, fetch and list prescriptions by starting the work and
 * blocking until a callback flips a flag. All waiting goes through await, which also drains the
 * main looper where the results arrive.
 */
package app.prescription.db;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.pelvanor.prescriptionmaker.managers.OtherPurchaseManager;
import com.pelvanor.prescriptionmaker.managers.UpdateManager;

import analytics.EventLogger;
import app.data.DataStore;
import app.model.DoctorProfile;
import app.model.Gender;
import app.model.PatientData;
import app.model.PatientSummary;
import app.model.Prescription;
import app.prefs.PreferencesManager;
import app.prefs.UsageTracker;
import app.watermark.AttachmentStorage;
import billing.PlayStorePurchaseManager;
import billing.PrescriptionPdfCache;
import billing.ProfilesManager;
import storage.StorageManager;

/**
 * Runs the data layer as the screens do: operations posted to DbOperations' thread, results taken
 * on the main looper. Each test starts with fresh process-wide singletons.
 */
public final class DbTestSupport {
    private DbTestSupport() {
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Quits the database thread's looper before dropping the DbOperations reference, because that
     * reference is the only way to reach it; quitSafely lets messages that are already due finish.
     * Each other cached instance is nulled so the next getInstance builds it anew, and logged
     * events are cleared.
     */
    public static void resetSingletons() {
        if (DbOperations.manager != null) {
            DbOperations.manager.dbHandler.getLooper().quitSafely();
        }
        DbOperations.manager = null;
        PrescriptionManager.instance = null;
        DataStore.instance = null;
        PreferencesManager.instance = null;
        UsageTracker.instance = null;
        ProfilesManager.instance = null;
        PlayStorePurchaseManager.instance = null;
        OtherPurchaseManager.instance = null;
        StorageManager.instance = null;
        UpdateManager.instance = null;
        AttachmentStorage.instance = null;
        PrescriptionPdfCache.instance = null;
        EventLogger.events.clear();
    }

    public static void await(BooleanSupplier done) {
        // Gives up after 20 seconds of wall time. Each pass delivers anything posted to the main
        // looper, then sleeps 5 ms so the database thread can make progress. If done is already
        // true, it returns without touching the looper.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static DoctorProfile doctor(String name) {
        return new DoctorProfile(name, "MBBS", "Main Street 1", "R-77", "555-0100", "City Clinic", "");
    }

    static Prescription prescription(String patient, int dayOfMonth, String diagnosis) {
        Calendar date = Calendar.getInstance();
        // clear() zeroes every field first, so two calls with the same day compare equal: both at
        // 10:00 with zero seconds and milliseconds.
        date.clear();
        date.set(2024, Calendar.MARCH, dayOfMonth, 10, 0);
        PatientData patientData = new PatientData(patient, null, "40", Gender.VALUES[0], "Road 2", "555-0101",
                null, null, diagnosis);
        return new Prescription(date, doctor("Ann Lee"), patientData, "cough", "", "", "", "rest", "", "",
                Collections.emptyList(), 0);
    }

    public static void save(DbOperations operations, Prescription prescription) {
        // A one-element array lets the lambda set the flag, since captured locals must be
        // effectively final. The trailing 0 is the mode the storage test contrasts with 1, which
        // deletes instead.
        boolean[] saved = {false};
        operations.dbHandler.post(new PrescriptionWriteOperation(operations, prescription, result -> saved[0] = true, 0));
        await(() -> saved[0]);
    }

    /**
     * Returns null when no prescription has that id, as the storage test expects after a delete.
     */
    static Prescription fetch(DbOperations operations, long id) {
        Object[] result = {null};
        boolean[] done = {false};
        operations.fetchPrescription(id, prescription -> {
            result[0] = prescription;
            done[0] = true;
        });
        await(() -> done[0]);
        return (Prescription) result[0];
    }

    /** Collects what one search reports, as the main screen's list does. */
    static final class Results implements SearchExecutor.SearchListener<PatientSummary> {
        /**
         * Names accumulate across onResults calls, so reposting a search appends its next page to
         * what is already here.
         */
        final List<String> names = new ArrayList<>();
        boolean finished;
        boolean reachedEnd;

        @Override
        public void onResults(SearchExecutor<PatientSummary> executor, List<? extends PatientSummary> results) {
            for (PatientSummary summary : results) {
                names.add(summary.patientName);
            }
        }

        @Override
        public void onSearchFinished(SearchExecutor<PatientSummary> executor, boolean reachedEnd) {
            this.finished = true;
            this.reachedEnd = reachedEnd;
        }
    }

    /**
     * Asks for up to 60 rows, which covers every test's data, and returns the names in the order
     * the results arrived.
     */
    static List<String> listNames(DbOperations operations, String query) {
        Results results = new Results();
        new PrescriptionSearchExecutor(results, operations, operations.dbHandler, operations.mainHandler).search(query, 60);
        await(() -> results.finished);
        return results.names;
    }
}
