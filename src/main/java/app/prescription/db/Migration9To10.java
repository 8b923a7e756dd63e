/*
 * Upgrades the schema from version 9 to 10 by creating a recently_used_diagnoses table keyed by
 * diagnosis text with a last-usage integer, plus an index on both columns; IF NOT EXISTS keeps
 * either statement from failing when its object already exists.
 */
package app.prescription.db;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.migration.Migration;

public final class Migration9To10 extends Migration {
    public Migration9To10() {
        super(9, 10);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `recently_used_diagnoses` (`last_usage` INTEGER NOT NULL, `diagnosis` TEXT NOT NULL, PRIMARY KEY(`diagnosis`))");
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_recently_used_diagnoses_last_usage_diagnosis` ON `recently_used_diagnoses` (`last_usage`, `diagnosis`)");
    }
}
