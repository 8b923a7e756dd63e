/*
 * Exercises the prescription database end to end: saving, newest-first listing, case-insensitive
 * search, paged loading, fetch, update and delete. It also covers recording, prefix-matching and
 * removing diagnoses, and a separate database file per doctor profile that follows the active
 * profile. Most steps post work to the database thread and block through DbTestSupport's await
 * until a callback or listener sets a flag.
 */
package app.prescription.db;

import static app.prescription.db.DbTestSupport.await;
import static app.prescription.db.DbTestSupport.context;
import static app.prescription.db.DbTestSupport.doctor;
import static app.prescription.db.DbTestSupport.fetch;
import static app.prescription.db.DbTestSupport.listNames;
import static app.prescription.db.DbTestSupport.prescription;
import static app.prescription.db.DbTestSupport.save;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.model.PatientData;
import app.model.Prescription;
import app.prefs.PreferencesManager;
import billing.ProfilesManager;
import entities.DiagnosisRecord;

@RunWith(RobolectricTestRunner.class)
public class PrescriptionStorageTest {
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

    @Test
    public void savedPrescriptionsAreListedNewestFirstPagedSearchedUpdatedAndDeleted() {
        Prescription first = prescription("Alice Smith", 1, "Fever");
        save(operations, first);
        save(operations, prescription("Bob Jones", 2, "Flu"));
        save(operations, prescription("Carol Malice", 3, "Cold"));
        // Saving sets savedAt on the object passed in, and later fetches use it as the id.
        assertTrue(first.savedAt > 0);

        assertEquals(Arrays.asList("Carol Malice", "Bob Jones", "Alice Smith"), listNames(operations, ""));
        // The query "aLiCe" matches Alice Smith and also Carol Malice, whose surname contains
        // "alice", so matching ignores case and is by substring rather than word start.
        assertEquals(Arrays.asList("Carol Malice", "Alice Smith"), listNames(operations, "aLiCe"));

        // a page of two, then the next page as the list loads more on scroll
        DbTestSupport.Results page = new DbTestSupport.Results();
        PrescriptionSearchExecutor executor = new PrescriptionSearchExecutor(page, operations,
                operations.dbHandler, operations.mainHandler);
        executor.search("", 2);
        await(() -> page.finished);
        assertEquals(Arrays.asList("Carol Malice", "Bob Jones"), page.names);
        // Three rows with a limit of two leave more to load, so reachedEnd is false.
        assertFalse(page.reachedEnd);
        // The flag is cleared so that await waits for the second page instead of returning at
        // once.
        page.finished = false;
        executor.activeSearch.offset = 0;
        executor.activeSearch.limit = 2;
        // Reposting the same search to the database thread loads the next page. Results keeps the
        // first page, so only Alice Smith is appended and the end is now reported.
        operations.dbHandler.post(executor.activeSearch);
        await(() -> page.finished);
        assertEquals(Arrays.asList("Carol Malice", "Bob Jones", "Alice Smith"), page.names);
        assertTrue(page.reachedEnd);

        Prescription stored = fetch(operations, first.savedAt);
        assertEquals(first, stored);
        PatientData renamed = new PatientData("Alice Brown", null, "41", null, "Road 3", "555-0102", null, null, "Fever");
        Prescription edited = new Prescription(stored.date, stored.doctorProfile, renamed, "headache", "", "", "", "",
                "", "", Collections.emptyList(), 0);
        // Copying savedAt makes the update target the stored row; the fetch below by the same id
        // returns the edited version.
        edited.savedAt = stored.savedAt;
        boolean[] updated = {false};
        operations.dbHandler.post(new PrescriptionUpdateOperation(operations, edited, result -> updated[0] = true));
        await(() -> updated[0]);
        assertEquals(edited, fetch(operations, first.savedAt));

        boolean[] deleted = {false};
        // The delete is posted with no callback, so its completion is seen through
        // onPrescriptionDeleted.
        operations.registerListener(new ListenerAdapter() {
            @Override
            public void onPrescriptionDeleted(Prescription prescription) {
                deleted[0] = true;
            }
        });
        // The same write operation with mode 1 deletes the prescription instead of saving it.
        operations.dbHandler.post(new PrescriptionWriteOperation(operations, edited, null, 1));
        await(() -> deleted[0]);
        assertNull(fetch(operations, first.savedAt));
        assertEquals(Arrays.asList("Carol Malice", "Bob Jones"), listNames(operations, ""));
    }

    @Test
    public void recordedDiagnosisIsSuggestedByPrefixAndCanBeDeleted() {
        boolean[] recorded = {false};
        operations.dbHandler.post(new DiagnosisOperation(operations, "Hypertension", result -> recorded[0] = true, 0));
        // Asthma has no callback, so the test relies on the database thread handling posted work
        // in order for the later searches to see both records.
        operations.dbHandler.post(new DiagnosisOperation(operations, "Asthma", null, 0));
        await(() -> recorded[0]);

        // The prefix "hyper" matches Hypertension regardless of case and leaves out Asthma.
        assertEquals(Collections.singletonList("Hypertension"), suggestions("hyper"));

        // This removal is not awaited; the search that follows relies on being handled after it on
        // the database thread.
        operations.dbHandler.post(new DiagnosisOperation(operations, "Hypertension", null, 1));
        assertEquals(Collections.emptyList(), suggestions("hyper"));
        assertEquals(Collections.singletonList("Asthma"), suggestions(""));
    }

    @Test
    public void eachProfileKeepsItsOwnPrescriptions() {
        save(operations, prescription("Alice Smith", 1, "Fever"));
        long firstProfile = ProfilesManager.factory.getInstance(context()).getActiveProfileId();

        ProfilesManager profiles = ProfilesManager.factory.getInstance(context());
        List<Long> switched = new ArrayList<>();
        profiles.registerListener(id -> {
            switched.add(id);
            // The listener is a Kotlin function returning Unit, so the Java lambda has to return
            // Unit.INSTANCE.
            return kotlin.Unit.INSTANCE;
        });
        // Adding a profile makes it the active one, so the next save goes into that profile's
        // database.
        PreferencesManager.Companion.getInstance(context()).dataStore.addProfile(doctor("Ben Ray"));
        long secondProfile = profiles.getActiveProfileId();
        save(operations, prescription("Dora Kim", 2, "Flu"));

        // Each profile's database file name ends with that profile's id.
        String secondFile = "prescription_maker_prescriptions_" + secondProfile;
        assertTrue(context().getDatabasePath(secondFile).exists());
        assertEquals(Collections.singletonList("Dora Kim"), listNames(operations, ""));

        profiles.setActiveProfileId(firstProfile);
        // Only the explicit switch back is reported; the switch made by addProfile does not reach
        // this listener.
        assertEquals(Collections.singletonList(firstProfile), switched);
        assertEquals(Collections.singletonList("Alice Smith"), listNames(operations, ""));
        profiles.setActiveProfileId(secondProfile);
        assertEquals(Collections.singletonList("Dora Kim"), listNames(operations, ""));
        // The first profile is made active again before the second profile's data is removed.
        profiles.setActiveProfileId(firstProfile);

        boolean[] removed = {false};
        // DbOperation with the second profile's id and mode 1 deletes that profile's database file
        // and leaves the active profile's prescriptions in place.
        operations.dbHandler.post(new DbOperation(operations, secondProfile, result -> removed[0] = true, 1));
        await(() -> removed[0]);
        assertFalse(context().getDatabasePath(secondFile).exists());
        assertEquals(Collections.singletonList("Alice Smith"), listNames(operations, ""));
    }

    /**
     * Runs one diagnosis search of up to 50 rows and blocks until it finishes, returning the
     * diagnoses in the order they were reported.
     */
    private List<String> suggestions(String prefix) {
        List<String> found = new ArrayList<>();
        boolean[] finished = {false};
        new DiagnosisArrayLoader(new SearchExecutor.SearchListener<DiagnosisRecord>() {
            @Override
            public void onResults(SearchExecutor<DiagnosisRecord> executor, List<? extends DiagnosisRecord> results) {
                for (DiagnosisRecord record : results) {
                    found.add(record.diagnosis);
                }
            }

            @Override
            public void onSearchFinished(SearchExecutor<DiagnosisRecord> executor, boolean reachedEnd) {
                finished[0] = true;
            }
        }, operations, operations.dbHandler, operations.mainHandler).search(prefix, 50);
        await(() -> finished[0]);
        return found;
    }

    /**
     * Gives every callback an empty body so a test overrides only the one it watches.
     */
    private abstract static class ListenerAdapter implements DbOperations.Listener {
        @Override
        public void onDatabaseOpened() {
        }

        @Override
        public void onDatabaseClosed() {
        }

        @Override
        public void onPrescriptionSaved(Prescription prescription) {
        }

        @Override
        public void onPrescriptionUpdated(Prescription prescription) {
        }

        @Override
        public void onPrescriptionDeleted(Prescription prescription) {
        }
    }
}
