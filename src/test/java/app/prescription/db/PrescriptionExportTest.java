/*
 * Saves three prescriptions on consecutive days, streams those inside a date range through
 * DateListLoader into a PrescriptionWriter, and reads the bytes back with PrescriptionReader. This
 * checks that whole prescriptions, drugs included, survive the round trip. A second test feeds
 * text with no header and expects the reader to refuse it.
 */
package app.prescription.db;

import static app.prescription.db.DbTestSupport.await;
import static app.prescription.db.DbTestSupport.context;
import static app.prescription.db.DbTestSupport.doctor;
import static app.prescription.db.DbTestSupport.save;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import app.model.CustomDrug;
import app.model.DefaultDrug;
import app.model.Gender;
import app.model.Height;
import app.model.PatientData;
import app.model.Prescription;
import app.model.Weight;
import app.prefs.PreferencesManager;
import app.prescription2.DosageForm;
import app.prescription2.Dose;
import app.prescription2.Duration;
import app.prescription2.Frequency;
import app.prescription2.LocalizedOption;
import app.prescription2.Strength;
import billing2.PrescriptionReader;
import billing2.PrescriptionWriter;

@RunWith(RobolectricTestRunner.class)
public class PrescriptionExportTest {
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

    /**
     * clear() runs first so minutes, seconds and milliseconds are zero and the range bounds are
     * exact.
     */
    private static Calendar day(int dayOfMonth, int hour) {
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(2024, Calendar.MARCH, dayOfMonth, hour, 0);
        return date;
    }

    /**
     * Fills every optional field, including a fractional height, a meal timing, a structured drug
     * and a free-text CustomDrug, so equality after reading back covers all of them.
     */
    private static Prescription prescription(String patient, int dayOfMonth) {
        Calendar dob = Calendar.getInstance();
        dob.clear();
        dob.set(1980, Calendar.JUNE, 15);
        PatientData patientData = new PatientData(patient, dob, "43", Gender.VALUES[1], "Road 2", "555-0101",
                new Height(170.5f, Height.HeightUnit.VALUES[0]), new Weight(64f, Weight.WeightUnit.VALUES[0]), "Flu");
        DefaultDrug structured = new DefaultDrug("Paracetamol", new Strength(500f, Strength.StrengthUnit.units[0]),
                DosageForm.dosageForms[0], LocalizedOption.routes[1], new Dose(1f, Dose.DoseUnit.units[0]),
                LocalizedOption.mealTimings[1], Frequency.frequencies[0], new Duration(5f, Duration.DurationUnit.units[0]),
                10, "with water");
        return new Prescription(day(dayOfMonth, 10), doctor("Ann Lee"), patientData, "fever", "hot", "38.5", "CBC",
                "rest", "note", "", Arrays.asList(structured, new CustomDrug("Syrup X 5 ml at night")), 3);
    }

    @Test
    public void prescriptionsOfARangeAreExportedAndReadBackWithTheirDrugs() throws Exception {
        Prescription first = prescription("Alice Smith", 1);
        Prescription second = prescription("Bob Jones", 2);
        Prescription third = prescription("Carol White", 3);
        save(operations, first);
        save(operations, second);
        save(operations, third);

        ByteArrayOutputStream file = new ByteArrayOutputStream();
        PrescriptionWriter writer = new PrescriptionWriter(file);
        boolean[] ended = {false};
        // Each batch is written as soon as it loads, and the writer is closed at the end of the
        // stream; ended is the flag that await polls.
        DateListLoader loader = new DateListLoader(new StreamSearch.StreamListener<Prescription, Calendar>() {
            @Override
            public void onBatchLoaded(StreamSearch<Prescription, Calendar> executor, List<? extends Prescription> objects) {
                // The cast turns the wildcard list into the List<Prescription> that the writer's
                // parameter takes.
                writer.writePrescriptions((List<Prescription>) objects);
            }

            @Override
            public void onStreamEnd(StreamSearch<Prescription, Calendar> executor) {
                writer.close();
                ended[0] = true;
            }
        }, operations, operations.dbHandler);
        // The header is posted to the database thread before streaming starts, because the reader
        // expects it ahead of any prescription.
        operations.dbHandler.post(writer::writeHeader);
        // The range runs from day 2 at 00:00 to day 3 at 23:00, so the day 1 prescription at 10:00
        // falls outside it and only second and third are exported.
        loader.stream(day(2, 0), day(3, 23));
        await(() -> ended[0]);

        PrescriptionReader reader = new PrescriptionReader(new ByteArrayInputStream(file.toByteArray()));
        reader.readHeader();
        assertEquals(Arrays.asList(second, third), reader.readPrescriptions());
        // A second read after the last record returns an empty list, which marks the end of the
        // data.
        assertTrue(reader.readPrescriptions().isEmpty());
    }

    @Test
    public void aFileWithoutTheHeaderIsRefused() {
        // Plain delimited text without the writer's header must fail in readHeader with
        // InvalidFormatException.
        PrescriptionReader reader = new PrescriptionReader(new ByteArrayInputStream("name;date\nAlice;2024".getBytes()));
        assertThrows(PrescriptionReader.InvalidFormatException.class, reader::readHeader);
    }
}
