/*
 * Assembles the ordered chain of schema migrations that upgrades the prescription database from
 * version 1 to 11. Most steps are separate Migration classes, and two are written inline here. The
 * 2→3 step converts rows of the old Drug table, in batches of up to 100 prescriptions, into an
 * encoded drug list stored in a new Prescription.drugs column, then drops Drug. The 10→11 step
 * reads a localized doctor prefix through the Context held by the instance and prepends it to
 * every stored doctor name.
 */
package app.prescription.db;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.Migration;

import android.content.Context;
import android.database.Cursor;

import com.pelvanor.prescriptionmaker.R;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import app.model.DefaultDrug;
import app.prescription2.Dose;
import app.prescription2.DosageForm;
import app.prescription2.Duration;
import app.prescription2.Frequency;
import app.prescription2.LocalizedOption;
import app.prescription2.Strength;
import app.json.DrugJsonEncoder;
import languages.LanguagesManager;

/**
 * Holds no open database itself; it only builds the migration steps, and the last of them needs
 * the Context supplied at construction.
 */
public final class PrescriptionDatabase {
    public final Context context;
    /**
     * Ten steps in version order, each covering one consecutive hop, so a database at any version
     * from 1 to 10 has a complete path to 11.
     */
    public final Migration[] migrations;

    public PrescriptionDatabase(Context context) {
        this.context = context;
        migrations = new Migration[]{
                new Migration1To2(), new Migration(2, 3) {
            @Override
            public void migrate(SupportSQLiteDatabase db) {
                db.execSQL("DROP INDEX IF EXISTS index_Prescription_date");
                // Replaces index_Prescription_date with an index spanning date, id and
                // patient_name.
                db.execSQL("CREATE INDEX IF NOT EXISTS index_Prescription_date_id_patient_name ON Prescription(date, id, patient_name)");
                // Existing rows get the column default, which is how the loop below finds
                // prescriptions not yet converted.
                db.execSQL("ALTER TABLE Prescription ADD COLUMN drugs TEXT NOT NULL DEFAULT ''");

                //  migrate drug list
                boolean moreLeft = true;
                while (moreLeft) {
                    // Each pass converts at most 100 prescriptions; the loop ends only when this
                    // query returns no rows.
                    final Cursor cursor = db.query("SELECT id FROM Prescription WHERE drugs = '' LIMIT 100");
                    if (cursor.getCount() > 0) {
                        // A non-empty cursor that cannot reach its first row is treated as fatal,
                        // aborting the migration.
                        if (!cursor.moveToFirst()) {
                            throw new IllegalAccessError("Unable to move to first");
                        }
                        StringBuilder command = new StringBuilder();
                        // Keyed by prescription id; every selected prescription gets an empty list
                        // first, so one with no Drug rows still has an encoded (empty) list
                        // written below.
                        TreeMap<Long, LinkedList<DefaultDrug>> map = new TreeMap<>();
                        do {
                            long id = cursor.getLong(cursor.getColumnIndex("id"));
                            if (command.length() > 0) {
                                command.append(',');
                            }
                            // Builds a comma-separated id list such as "4,7,12" for the IN clause
                            // below.
                            command.append(id);
                            map.put(id, new LinkedList<>());
                        } while (cursor.moveToNext());
                        // One query fetches the drugs of the whole batch instead of one query per
                        // prescription.
                        final Cursor drugs = db.query("SELECT * FROM Drug WHERE prescriptionId IN (" + command + ")");
                        if (drugs.getCount() > 0 && drugs.moveToFirst()) {
                            do {
                                // Every Drug row here matched the IN list, so this lookup finds a
                                // list created above.
                                LinkedList<DefaultDrug> drugList = map.get(drugs.getLong(drugs.getColumnIndex("prescriptionId")));
                                String name = drugs.getString(drugs.getColumnIndex("name"));
                                final int strengthValue = drugs.getColumnIndex("strength_value"), strengthUnit = drugs.getColumnIndex("strength_unit");
                                Strength strength = null;
                                // Strength is kept only when both value and unit are present;
                                // otherwise it stays null. Units are matched by name, and an
                                // unknown name throws, which fails the whole migration.
                                if (!drugs.isNull(strengthValue) && !drugs.isNull(strengthUnit)) {
                                    float value = drugs.getFloat(strengthValue);
                                    String key = drugs.getString(strengthUnit);
                                    Strength.StrengthUnit unit = null;
                                    for (Strength.StrengthUnit option : Strength.StrengthUnit.units) {
                                        if (Objects.equals(option.name, key)) {
                                            unit = option;
                                            break;
                                        }
                                    }
                                    if (unit == null) {
                                        throw new IllegalArgumentException("Invalid strength unit");
                                    }
                                    strength = new Strength(value, unit);
                                }
                                // Preparation is matched by name against DosageForm.dosageForms;
                                // null stays null and an unmatched value throws.
                                final int preparationIndex = drugs.getColumnIndex("preparation");
                                DosageForm preparation = null;
                                if (!drugs.isNull(preparationIndex)) {
                                    String key = drugs.getString(preparationIndex);
                                    for (DosageForm option : DosageForm.dosageForms) {
                                        if (Objects.equals(option.name, key)) {
                                            preparation = option;
                                            break;
                                        }
                                    }
                                    if (preparation == null) {
                                        throw new IllegalArgumentException("Invalid preparation");
                                    }
                                }
                                // Route, like direction and frequency below, is matched by code
                                // rather than by name, here against LocalizedOption.routes.
                                final int routeIndex = drugs.getColumnIndex("route");
                                LocalizedOption route = null;
                                if (!drugs.isNull(routeIndex)) {
                                    String key = drugs.getString(routeIndex);
                                    for (LocalizedOption option : LocalizedOption.routes) {
                                        if (Objects.equals(option.code, key)) {
                                            route = option;
                                            break;
                                        }
                                    }
                                    if (route == null) {
                                        throw new IllegalArgumentException("Invalid route");
                                    }
                                }
                                // Dose follows the same rule as strength: both columns must be
                                // non-null, and the unit name must be among Dose.DoseUnit.units.
                                final int doseValueIndex = drugs.getColumnIndex("dose_value"), doseUnit = drugs.getColumnIndex("dose_unit");
                                Dose dose = null;
                                if (!drugs.isNull(doseValueIndex) && !drugs.isNull(doseUnit)) {
                                    float value = drugs.getFloat(doseValueIndex);
                                    String key = drugs.getString(doseUnit);
                                    Dose.DoseUnit unit = null;
                                    for (Dose.DoseUnit option : Dose.DoseUnit.units) {
                                        if (Objects.equals(option.name, key)) {
                                            unit = option;
                                            break;
                                        }
                                    }
                                    if (unit == null) {
                                        throw new IllegalArgumentException("Invalid unit");
                                    }
                                    dose = new Dose(value, unit);
                                }
                                // Direction codes are looked up among the meal timings, not the
                                // routes.
                                final int direction = drugs.getColumnIndex("direction");
                                LocalizedOption drugDirection = null;
                                if (!drugs.isNull(direction)) {
                                    String key = drugs.getString(direction);
                                    for (LocalizedOption option : LocalizedOption.mealTimings) {
                                        if (Objects.equals(option.code, key)) {
                                            drugDirection = option;
                                            break;
                                        }
                                    }
                                    if (drugDirection == null) {
                                        throw new IllegalArgumentException("Invalid direction");
                                    }
                                }
                                final int frequencyIndex = drugs.getColumnIndex("frequency");
                                Frequency frequency = null;
                                if (!drugs.isNull(frequencyIndex)) {
                                    String key = drugs.getString(frequencyIndex);
                                    for (Frequency option : Frequency.frequencies) {
                                        if (Objects.equals(option.code, key)) {
                                            frequency = option;
                                            break;
                                        }
                                    }
                                    if (frequency == null) {
                                        throw new IllegalArgumentException("Invalid frequency");
                                    }
                                }
                                // Duration columns are read as durationvalue and durationunit, in
                                // lowercase, and follow the value-plus-unit rule used for strength
                                // and dose.
                                final int durationValue = drugs.getColumnIndex("durationvalue"), durationUnit = drugs.getColumnIndex("durationunit");
                                Duration duration = null;
                                if (!drugs.isNull(durationValue) && !drugs.isNull(durationUnit)) {
                                    float value = drugs.getFloat(durationValue);
                                    String key = drugs.getString(durationUnit);
                                    Duration.DurationUnit unit = null;
                                    for (Duration.DurationUnit option : Duration.DurationUnit.units) {
                                        if (Objects.equals(option.name, key)) {
                                            unit = option;
                                            break;
                                        }
                                    }
                                    if (unit == null) {
                                        throw new IllegalArgumentException("Invalid unit");
                                    }
                                    duration = new Duration(value, unit);
                                }
                                final int totalQuantity = drugs.getColumnIndex("totalQuantity");
                                // A null totalQuantity stays null instead of becoming 0.
                                Integer quantity = drugs.isNull(totalQuantity) ? null : Integer.valueOf(drugs.getInt(totalQuantity));
                                // otherInstructions was added by the 1→2 step as NOT NULL, so
                                // existing rows carry at least its default.
                                String otherInstructions = drugs.getString(drugs.getColumnIndex("otherInstructions"));
                                drugList.add(new DefaultDrug(name, strength, preparation, route, dose, drugDirection, frequency, duration,
                                        quantity, otherInstructions));
                            } while (drugs.moveToNext());
                        }
                        // Closed before the update, so only the outer id cursor stays open during
                        // the write.
                        drugs.close();
                        //  write each prescription's encoded drug list in a single UPDATE
                        StringBuilder itemsString = new StringBuilder(), caseClauses = new StringBuilder();
                        LinkedList<String> paramsList = new LinkedList<>();
                        // TreeMap iterates ids in ascending order, and each WHEN clause and its
                        // parameter are appended in that same order, so the n-th ? binds the n-th
                        // encoded list.
                        for (Map.Entry<Long, LinkedList<DefaultDrug>> it : map.entrySet()) {
                            long id = it.getKey();
                            LinkedList<DefaultDrug> drugList = it.getValue();
                            if (itemsString.length() > 0) {
                                itemsString.append(',');
                            }
                            itemsString.append(id);
                            String drugsString = DrugJsonEncoder.encodeDrugList(drugList);
                            // For ids 5 and 9 this builds " WHEN 5 THEN ? WHEN 9 THEN ?", giving
                            // UPDATE Prescription SET drugs = CASE id WHEN 5 THEN ? WHEN 9 THEN ?
                            // END WHERE id IN (5,9), with the two encoded lists as arguments.
                            caseClauses.append(" WHEN " + id + " THEN ?");
                            paramsList.add(drugsString);
                        }
                        // Copies the parameters into the array form that execSQL takes for bind
                        // arguments, keeping their order.
                        Iterator<String> iterator = paramsList.iterator();
                        String[] params = new String[paramsList.size()];
                        for (int i = 0; i < params.length; i++) {
                            params[i] = iterator.next();
                        }
                        db.execSQL("UPDATE Prescription SET drugs = CASE id " + caseClauses + " END WHERE id IN (" + itemsString + ")",
                                params);
                    } else {
                        // No unconverted rows remain, so this pass is the last.
                        moreLeft = false;
                    }
                    // Closed on every pass, including the final empty one.
                    cursor.close();
                }
                // Dropped only after every batch is written; from here on, the drug data lives
                // only in Prescription.drugs.
                db.execSQL("DROP TABLE IF EXISTS Drug");
            }
        }, new Migration3To4(), new Migration4To5(), new Migration5To6(), new Migration6To7(),
                new Migration7To8(), new Migration8To9(), new Migration9To10(), new Migration(10, 11) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
                // The prefix comes from a context localized by LanguagesManager, so the stored
                // text depends on the localization applied when the migration runs.
                String doctorPrefix = LanguagesManager.INSTANCE.getLocalizedContext(PrescriptionDatabase.this.context).getString(R.string.dr_prefix);
                // Applies to every row in one statement; with prefix P and a stored name N, the
                // result is P, a space, then N.
                database.execSQL("UPDATE Prescription SET doctor_name = \"" + doctorPrefix + " \" || doctor_name");
            }
        }
        };
    }

}
