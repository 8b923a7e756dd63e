/*
 * Upgrades the schema from version 3 to 4 by adding an integer flags column to Prescription, which
 * existing rows receive as 0.
 */
package app.prescription.db;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.Migration;

public final class Migration3To4 extends Migration {
    public Migration3To4() {
        super(3, 4);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE Prescription ADD COLUMN flags INTEGER NOT NULL DEFAULT 0");
    }
}
