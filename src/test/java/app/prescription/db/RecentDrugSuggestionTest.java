/*
 * Checks that drugs recorded as recently used come back as suggestions when part of their name is
 * typed. Structured drugs are inserted directly through the default-drug DAO on the database
 * thread. Free-text drugs go through a posted CustomDrugOperation. Each helper blocks the test
 * thread until its posted work has run, so the searches that follow see every insert. One array
 * loader per drug kind then searches, and a listener collects what it reports until the search
 * says it has finished. The singletons are reset before and after each test, so every run starts
 * without earlier records.
 */
package app.prescription.db;

import static app.prescription.db.DbTestSupport.await;
import static app.prescription.db.DbTestSupport.context;
import static app.prescription.db.DbTestSupport.doctor;
import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.model.CustomDrug;
import app.model.DefaultDrug;
import app.prefs.PreferencesManager;
import recents.CustomDrugRecord;
import recents.DefaultDrugUsage;

@RunWith(RobolectricTestRunner.class)
public class RecentDrugSuggestionTest {
    private DbOperations operations;

    @Before
    public void setUp() {
        DbTestSupport.resetSingletons();
        PreferencesManager.Companion.getInstance(context()).saveDoctorProfile(doctor("Ann Lee"));
        operations = DbOperations.Companion.getInstance(context());
    }

    @After
    public void tearDown() {
        DbTestSupport.resetSingletons();
    }

    /** Collects what one suggestion search reports, as the drug editor's list does. */
    private static final class Offered<T> implements SearchExecutor.SearchListener<T> {
        final List<T> items = new ArrayList<>();
        boolean finished;

        @Override
        public void onResults(SearchExecutor<T> executor, List<? extends T> results) {
            items.addAll(results);
        }

        @Override
        public void onSearchFinished(SearchExecutor<T> executor, boolean reachedEnd) {
            finished = true;
        }
    }

    private void recordDefaultDrug(DefaultDrug drug) {
        // A one-element array lets the lambda set the flag from the database thread while await
        // polls it on the test thread.
        boolean[] done = {false};
        operations.dbHandler.post(() -> {
            PrescriptionManager manager = operations.blockingManager;
            // The insert holds the manager's monitor, so it cannot interleave with other code that
            // synchronizes on the same manager.
            synchronized (manager) {
                manager.defaultDrugDao.addRecentDefaultDrug(new DefaultDrugUsage(Calendar.getInstance(), drug));
            }
            done[0] = true;
        });
        await(() -> done[0]);
    }

    private void recordCustomDrug(String text) {
        boolean[] done = {false};
        // The completion callback only marks the work as done; the operation's result is not
        // checked.
        operations.dbHandler.post(new CustomDrugOperation(operations, new CustomDrug(text), result -> done[0] = true, 0));
        await(() -> done[0]);
    }

    @Test
    public void recordedDrugsAreOfferedForAPrefixOfTheirName() {
        DefaultDrug paracetamol = new DefaultDrug("Paracetamol", null, null, null, null, null, null, null, null, "");
        recordDefaultDrug(paracetamol);
        recordDefaultDrug(new DefaultDrug("Amoxicillin", null, null, null, null, null, null, null, 21, ""));
        recordCustomDrug("Cough syrup 10 ml at night");
        recordCustomDrug("Saline nasal drops");

        Offered<DefaultDrugUsage> defaults = new Offered<>();
        // The lower-case prefix "parac" matches "Paracetamol" but not "Amoxicillin", so exactly
        // one usage is reported and it wraps the recorded drug.
        new DefaultDrugArrayLoader(defaults, operations, operations.dbHandler, operations.mainHandler).search("parac", 20);
        await(() -> defaults.finished);
        assertEquals(1, defaults.items.size());
        assertEquals(paracetamol, defaults.items.get(0).drug);

        Offered<CustomDrugRecord> customs = new Offered<>();
        // The upper-case "COUGH" still finds "Cough syrup 10 ml at night", so custom text is
        // matched regardless of case, while "Saline nasal drops" is left out.
        new CustomDrugArrayLoader(customs, operations, operations.dbHandler, operations.mainHandler).search("COUGH", 20);
        await(() -> customs.finished);
        assertEquals(1, customs.items.size());
        assertEquals("Cough syrup 10 ml at night", customs.items.get(0).drug.drugText);
    }
}
