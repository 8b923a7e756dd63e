/*
 * Upgrades the schema from version 6 to 7 by adding a doctor_hospitalName text column to
 * Prescription, empty for existing rows.
 */
package app.prescription.db;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.Migration;

public final class Migration6To7 extends Migration {
    public Migration6To7() {
        super(6, 7);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE Prescription ADD COLUMN doctor_hospitalName TEXT NOT NULL DEFAULT ''");
    }
}
