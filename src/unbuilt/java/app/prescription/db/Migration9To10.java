package app.prescription.db;

/**
 * Creates the recently used diagnoses table, keyed by diagnosis and indexed by last usage.
 */
public final class Migration9To10 extends e1.a_2 {
    public Migration9To10() {
        super(9, 10);
    }

    @Override
    public void a(h1.c_2 database) {
        i1.c_2 _database = (i1.c_2)database;
        _database.l("CREATE TABLE IF NOT EXISTS `recently_used_diagnoses` (`last_usage` INTEGER NOT NULL, `diagnosis` TEXT NOT NULL, PRIMARY KEY(`diagnosis`))");
        _database.l("CREATE INDEX IF NOT EXISTS `index_recently_used_diagnoses_last_usage_diagnosis` ON `recently_used_diagnoses` (`last_usage`, `diagnosis`)");
    }
}
