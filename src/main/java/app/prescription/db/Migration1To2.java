/*
 * Upgrades the schema from version 1 to 2 by adding text columns to Prescription and Drug; NOT
 * NULL columns get an empty-string default, while Drug.direction stays nullable, so existing rows
 * read it as null.
 */
package app.prescription.db;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.Migration;

public final class Migration1To2 extends Migration {
    public Migration1To2() {
        super(1, 2);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        db.execSQL("ALTER TABLE Prescription ADD COLUMN investigations TEXT NOT NULL DEFAULT ''");
        db.execSQL("ALTER TABLE Prescription ADD COLUMN advice TEXT NOT NULL DEFAULT ''");
        db.execSQL("ALTER TABLE Drug ADD COLUMN direction TEXT");
        db.execSQL("ALTER TABLE Drug ADD COLUMN otherInstructions TEXT NOT NULL DEFAULT ''");
    }
}
