/*
 * Upgrades the schema from version 7 to 8 by adding an anythingElse text column to Prescription,
 * empty for existing rows.
 */
package app.prescription.db;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.Migration;

public final class Migration7To8 extends Migration {
    public Migration7To8() {
        super(7, 8);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE Prescription ADD COLUMN anythingElse TEXT NOT NULL DEFAULT ''");
    }
}
