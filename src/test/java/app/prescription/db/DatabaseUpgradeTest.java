/*
 * Builds a version-1 database file by hand with the old Prescription and Drug tables, fills it
 * with two prescriptions and two drug rows, then opens it through DbOperations so the upgrade runs
 * on real data. The assertions check listing order, doctor names, structured drug fields, height
 * units, a prescription without drugs and a null gender after the upgrade.
 */
package app.prescription.db;

import static app.prescription.db.DbTestSupport.context;
import static app.prescription.db.DbTestSupport.doctor;
import static app.prescription.db.DbTestSupport.fetch;
import static app.prescription.db.DbTestSupport.listNames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import app.model.DefaultDrug;
import app.model.Prescription;
import app.prefs.PreferencesManager;
import app.prescription2.DosageForm;
import app.prescription2.Dose;
import app.prescription2.Duration;
import app.prescription2.Frequency;
import app.prescription2.LocalizedOption;
import app.prescription2.Strength;

@RunWith(RobolectricTestRunner.class)
public class DatabaseUpgradeTest {
    @Before
    public void setUp() {
        DbTestSupport.resetSingletons();
    }

    @After
    public void tearDown() {
        DbTestSupport.resetSingletons();
    }

    @Test
    public void versionOneDatabaseIsUpgradedKeepingPrescriptionsAndDrugs() {
        File file = context().getDatabasePath("prescription_maker");
        // A fresh Robolectric app may lack the databases directory, and openOrCreateDatabase fails
        // if the parent directory is missing.
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE Prescription (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, date INTEGER NOT NULL, "
                + "doctor_name TEXT NOT NULL, doctor_qualification TEXT NOT NULL, doctor_address TEXT NOT NULL, "
                + "doctor_registrationNo TEXT NOT NULL, doctor_mobileNo TEXT NOT NULL, patient_name TEXT NOT NULL, "
                + "patient_dob INTEGER, patient_gender TEXT, patient_address TEXT NOT NULL, patient_mobileNo TEXT NOT NULL, "
                + "patient_diagnosis TEXT NOT NULL, patient_height_value REAL, patient_height_unit TEXT, "
                + "patient_weight_value REAL, patient_weight_unit TEXT)");
        old.execSQL("CREATE INDEX index_Prescription_date ON Prescription (date)");
        old.execSQL("CREATE TABLE Drug (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, prescriptionId INTEGER NOT NULL, "
                + "name TEXT NOT NULL, strength_value REAL, strength_unit TEXT, preparation TEXT, route TEXT, "
                + "dose_value REAL, dose_unit TEXT, frequency TEXT, durationvalue REAL, durationunit TEXT, totalQuantity INTEGER)");
        old.execSQL("INSERT INTO Prescription VALUES (1, 1700000000000, 'Ann Lee', 'MBBS', 'Main Street 1', 'R-77', "
                + "'555-0100', 'Eve Stone', NULL, 'female', 'Road 2', '555-0101', 'Fever', 170, 'cm', 60, 'kg')");
        old.execSQL("INSERT INTO Prescription VALUES (2, 1700000100000, 'Ann Lee', 'MBBS', 'Main Street 1', 'R-77', "
                + "'555-0100', 'Finn Hart', NULL, NULL, 'Road 3', '555-0102', 'Cold', NULL, NULL, NULL, NULL)");
        // The unit, form, route, frequency and duration values are bound from the app's own option
        // tables, so the upgrade can map each stored name or code back to the same objects the
        // expected DefaultDrug uses.
        old.execSQL("INSERT INTO Drug (prescriptionId, name, strength_value, strength_unit, preparation, route, dose_value, "
                + "dose_unit, frequency, durationvalue, durationunit, totalQuantity) VALUES (1, 'Paracetamol', 500, ?, ?, ?, 5, ?, ?, 3, ?, 10)",
                new Object[]{Strength.StrengthUnit.units[0].name, DosageForm.dosageForms[0].name, LocalizedOption.routes[1].code,
                        Dose.DoseUnit.units[0].name, Frequency.frequencies[0].code, Duration.DurationUnit.units[1].name});
        // A drug row with only a name checks that empty optional columns become null fields
        // instead of breaking the read.
        old.execSQL("INSERT INTO Drug (prescriptionId, name) VALUES (1, 'Zinc')");
        // Sets SQLite's user_version to 1 so the file is taken as the old schema when DbOperations
        // opens it; closing it first releases the file for that open.
        old.setVersion(1);
        old.close();

        PreferencesManager.Companion.getInstance(context()).saveDoctorProfile(doctor("Ann Lee"));
        DbOperations operations = DbOperations.Companion.getInstance(context());

        // Finn Hart comes first because his date, 1700000100000, is later than Eve Stone's
        // 1700000000000; the empty query lists every row.
        assertEquals(Arrays.asList("Finn Hart", "Eve Stone"), listNames(operations, ""));
        Prescription upgraded = fetch(operations, 1);
        // The name stored as "Ann Lee" is expected back with a "Dr. " prefix after the upgrade.
        assertEquals("Dr. Ann Lee", upgraded.doctorProfile.name);
        // Meal timing is expected to be null because the old Drug table has no column for it; the
        // Zinc row yields null for every structured field.
        assertEquals(Arrays.asList(
                new DefaultDrug("Paracetamol", new Strength(500f, Strength.StrengthUnit.units[0]), DosageForm.dosageForms[0],
                        LocalizedOption.routes[1], new Dose(5f, Dose.DoseUnit.units[0]), null, Frequency.frequencies[0],
                        new Duration(3f, Duration.DurationUnit.units[1]), 10, ""),
                new DefaultDrug("Zinc", null, null, null, null, null, null, null, null, "")), upgraded.drugs);
        assertEquals("cm", upgraded.patientData.height.unit.symbol);
        // Prescription 2 has no Drug rows, which must give an empty list, not null.
        assertEquals(Collections.emptyList(), fetch(operations, 2).drugs);
        assertNull(fetch(operations, 2).patientData.gender);
    }
}
