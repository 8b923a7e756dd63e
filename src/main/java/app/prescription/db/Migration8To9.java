/*
 * Upgrades the schema from version 8 to 9 by adding a doctor_otherDetails text column to
 * Prescription, empty for existing rows.
 */
package app.prescription.db;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.Migration;

public final class Migration8To9 extends Migration {
    public Migration8To9() {
        super(8, 9);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE Prescription ADD COLUMN doctor_otherDetails TEXT NOT NULL DEFAULT ''");
    }
}
