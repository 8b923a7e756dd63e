/*
 * Upgrades the schema from version 4 to 5 by adding five text columns to Prescription, patient age
 * included, each NOT NULL and defaulting to an empty string for existing rows.
 */
package app.prescription.db;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.Migration;

public final class Migration4To5 extends Migration {
    public Migration4To5() {
        super(4, 5);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // SQLite only accepts an added NOT NULL column when it carries a non-null default, so
        // every statement here keeps one.
        database.execSQL("ALTER TABLE Prescription ADD COLUMN patient_age TEXT NOT NULL DEFAULT ''");
        database.execSQL("ALTER TABLE Prescription ADD COLUMN chiefComplaints TEXT NOT NULL DEFAULT ''");
        database.execSQL("ALTER TABLE Prescription ADD COLUMN clinicalFeatures TEXT NOT NULL DEFAULT ''");
        database.execSQL("ALTER TABLE Prescription ADD COLUMN examination TEXT NOT NULL DEFAULT ''");
        database.execSQL("ALTER TABLE Prescription ADD COLUMN notes TEXT NOT NULL DEFAULT ''");
    }
}
